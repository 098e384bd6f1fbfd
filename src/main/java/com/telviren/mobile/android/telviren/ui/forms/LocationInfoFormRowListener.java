/*
 * Sets up every row of the location info form and handles value changes of its country and weekday
 * hours rows, with one class whose caseIndex selects the branch. Setup cases read the fragment's
 * barber address and hours and fill title, value, visibility and options. The setup of each
 * weekday hours row and of the country row attaches a new instance of this class, whose index
 * picks a change case in onValueChanged. A weekday change then updates the break-hours section and
 * that day's break row, and a country change rebuilds the region options; both find their targets
 * through the fragment's findSection and findRow by id.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.location.Country;
import com.telviren.mobile.android.telviren.location.Region;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.WeekdayHoursRow;
import com.telviren.mobile.android.telviren.utils.ArrayUtils;
import com.telviren.mobile.android.telviren.utils.LocationUtils;

import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Sets up the rows of the location info form and reacts to value changes of its country and
 * weekday hours rows. {@code caseIndex} selects the row handled.
 */
public final class LocationInfoFormRowListener implements Row.OnSetupRowListener, Row.OnValueChangeListener {

    /**
     * Supplies the barber data, string resources, context and the row and section lookups used by
     * every case.
     */
    public final LocationInfoFormDialogFragment fragment;

    /**
     * Selects the branch in both onSetupRow and onValueChanged. Setup and change cases use
     * separate numbers, and an index matched by neither list falls into that switch's default.
     */
    public final int caseIndex;

    public LocationInfoFormRowListener(LocationInfoFormDialogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onSetupRow(Row row) {
        // Break rows (cases 0 and 2 to 6) show a day's break and are hidden unless that day has
        // hours. Weekday hours rows (9, 18, 24 to 27 and default) show the day's hours, set a
        // check state and register a change listener. Address rows (1, 7, 8 and 10 to 14) read
        // barber.address and tolerate a null address.
        switch (caseIndex) {
            case 0: {
                row.setTitle(fragment.getString(R.string.weekday_monday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getMondayBreak() : null);
                // Hidden when hours is null or Monday is closed (null), so a stored Monday break
                // never shows while Monday has no hours.
                row.setHidden(fragment.barber.hours == null || fragment.barber.hours.getMonday() == null);
                return;
            }
            case 1: {
                row.setTitle(fragment.getString(R.string.placeholder_address_type));
                row.setValue(fragment.barber.address != null ? fragment.barber.address.type : null);
                // The hint depends on the value just set, so this must follow setValue; it appears
                // only for a MOBILE address and is cleared for any other type or for no address.
                row.setSubtitle(row.getValue() == Address.Type.MOBILE
                        ? fragment.getString(R.string.form_location_info_hint_address_type)
                        : null);
                ((OptionsPickerRow) row).setOptions(
                        new Address.Type[]{
                                Address.Type.COMMERCIAL, Address.Type.RESIDENTIAL, Address.Type.MOBILE},
                        new String[]{
                                fragment.getString(R.string.form_location_info_title_address_type_commercial),
                                fragment.getString(R.string.form_location_info_title_address_type_residential),
                                fragment.getString(R.string.form_location_info_title_address_type_mobile)
                        }
                );
                // Later type changes are passed to a FormCallbacks built with the fragment and
                // this row.
                row.setOnValueChangeListener(new FormCallbacks(fragment, row));
                return;
            }
            case 2: {
                row.setTitle(fragment.getString(R.string.weekday_tuesday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getTuesdayBreak() : null);
                // Same rule as the Monday break row, applied to Tuesday.
                row.setHidden(fragment.barber.hours == null || fragment.barber.hours.getTuesday() == null);
                return;
            }
            case 3: {
                row.setTitle(fragment.getString(R.string.weekday_wednesday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getWednesdayBreak() : null);
                // Same rule as the Monday break row, applied to Wednesday.
                row.setHidden(fragment.barber.hours == null || fragment.barber.hours.getWednesday() == null);
                return;
            }
            case 4: {
                row.setTitle(fragment.getString(R.string.weekday_thursday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getThursdayBreak() : null);
                // Same rule as the Monday break row, applied to Thursday.
                row.setHidden(fragment.barber.hours == null || fragment.barber.hours.getThursday() == null);
                return;
            }
            case 5: {
                row.setTitle(fragment.getString(R.string.weekday_friday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getFridayBreak() : null);
                // Same rule as the Monday break row, applied to Friday.
                row.setHidden(fragment.barber.hours == null || fragment.barber.hours.getFriday() == null);
                return;
            }
            case 6: {
                row.setTitle(fragment.getString(R.string.weekday_saturday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getSaturdayBreak() : null);
                // Same rule as the Monday break row, applied to Saturday.
                row.setHidden(fragment.barber.hours == null || fragment.barber.hours.getSaturday() == null);
                return;
            }
            case 7: {
                row.setTitle(fragment.getString(R.string.placeholder_address_title));
                // The title row has no visibility rule, so it shows for every address type.
                row.setValue(fragment.barber.address != null ? fragment.barber.address.title : null);
                return;
            }
            case 8: {
                row.setTitle(fragment.getString(R.string.placeholder_address_line_1));
                row.setValue(fragment.barber.address != null ? fragment.barber.address.line1 : null);
                // Hidden only for a MOBILE address. With no address the && is false, so the row
                // stays visible and empty.
                row.setHidden(fragment.barber.address != null && fragment.barber.address.type == Address.Type.MOBILE);
                return;
            }
            case 9: {
                row.setTitle(fragment.getString(R.string.weekday_abbreviation_sunday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getSunday() : null);
                WeekdayHoursRow weekdayHoursRow = (WeekdayHoursRow) row;
                // Checked exactly when Sunday has hours, so null hours leave the toggle unchecked.
                weekdayHoursRow.setChecked(fragment.barber.hours != null && fragment.barber.hours.getSunday() != null);
                // Change index 22 makes toggling Sunday refresh the break-hours section and show
                // or hide the Sunday break row.
                weekdayHoursRow.valueChangeListener = new LocationInfoFormRowListener(fragment, 22);
                return;
            }
            case 10: {
                row.setTitle(fragment.getString(R.string.placeholder_address_line_2));
                row.setValue(fragment.barber.address != null ? fragment.barber.address.line2 : null);
                row.setHidden(fragment.barber.address != null && fragment.barber.address.type == Address.Type.MOBILE);
                return;
            }
            case 11: {
                row.setTitle(fragment.getString(R.string.placeholder_city));
                // City and postal code rows have no visibility rule and show for every address
                // type.
                row.setValue(fragment.barber.address != null ? fragment.barber.address.city : null);
                return;
            }
            case 12: {
                row.setTitle(fragment.getString(R.string.placeholder_state_region));

                // Regions come from the country that LocationUtils.findCountry picks for the
                // current address, so the choices follow the address's country.
                Region[] regions = LocationUtils.findCountry(fragment.getContext(), fragment.barber.address).getRegions();
                // Keys are region codes, and titles are built from the same array in the same
                // order. Index i therefore names the same region in both arrays.
                String[] keys = Stream.of(regions)
                        .map(region -> region.getCode())
                        .collect(Collectors.toList())
                        .toArray(new String[regions.length]);

                ((OptionsPickerRow) row).setOptions(keys,
                        Stream.of(regions)
                                .map(region -> fragment.getContext().getString(region.getTitle()))
                                .collect(Collectors.toList())
                                .toArray(new String[regions.length])
                );
                // The stored region string must equal a region code to be found among the keys.
                // With no address, no option is selected here.
                if (fragment.barber.address != null) {
                    ((OptionsPickerRow) row).selectOption(ArrayUtils.indexOf(keys, fragment.barber.address.region));
                }
                return;
            }
            case 13: {
                row.setTitle(fragment.getString(R.string.placeholder_postal_code));
                row.setValue(fragment.barber.address != null ? fragment.barber.address.postalCode : null);
                return;
            }
            case 14: {
                // Option keys are country codes and titles are localized names, both built from
                // Country.values() in enum order. indexOf on values() therefore gives one index
                // that points at the address's country in both arrays.
                row.setTitle(fragment.getString(R.string.placeholder_country));

                ((OptionsPickerRow) row).setOptions(
                        Stream.of(Country.values())
                                .map(country -> country.getCountryCode())
                                .collect(Collectors.toList())
                                .toArray(new String[Country.values().length]),
                        Stream.of(Country.values())
                                .map(country -> fragment.getContext().getString(country.getCountryNameResId()))
                                .collect(Collectors.toList())
                                .toArray(new String[Country.values().length])
                );
                ((OptionsPickerRow) row).selectOption(ArrayUtils.indexOf(Country.values(), LocationUtils.findCountry(fragment.getContext(), fragment.barber.address)));
                // Country changes reach case 19, which rebuilds the region row's options for the
                // newly picked code.
                row.setOnValueChangeListener(new LocationInfoFormRowListener(fragment, 19));
                return;
            }
            case 18: {
                row.setTitle(fragment.getString(R.string.weekday_abbreviation_monday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getMonday() : null);
                WeekdayHoursRow weekdayHoursRow = (WeekdayHoursRow) row;
                // Checked exactly when Monday has hours.
                weekdayHoursRow.setChecked(fragment.barber.hours != null && fragment.barber.hours.getMonday() != null);
                // Change index 16 maps back to the Monday break row.
                weekdayHoursRow.valueChangeListener = new LocationInfoFormRowListener(fragment, 16);
                return;
            }
            case 24: {
                row.setTitle(fragment.getString(R.string.weekday_abbreviation_tuesday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getTuesday() : null);
                WeekdayHoursRow weekdayHoursRow = (WeekdayHoursRow) row;
                weekdayHoursRow.setChecked(fragment.barber.hours != null && fragment.barber.hours.getTuesday() != null);
                // Change index 20 maps back to the Tuesday break row.
                weekdayHoursRow.valueChangeListener = new LocationInfoFormRowListener(fragment, 20);
                return;
            }
            case 25: {
                row.setTitle(fragment.getString(R.string.weekday_abbreviation_wednesday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getWednesday() : null);
                WeekdayHoursRow weekdayHoursRow = (WeekdayHoursRow) row;
                weekdayHoursRow.setChecked(fragment.barber.hours != null && fragment.barber.hours.getWednesday() != null);
                // Change index 17 maps back to the Wednesday break row.
                weekdayHoursRow.valueChangeListener = new LocationInfoFormRowListener(fragment, 17);
                return;
            }
            case 26: {
                row.setTitle(fragment.getString(R.string.weekday_abbreviation_thursday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getThursday() : null);
                WeekdayHoursRow weekdayHoursRow = (WeekdayHoursRow) row;
                weekdayHoursRow.setChecked(fragment.barber.hours != null && fragment.barber.hours.getThursday() != null);
                // Change index 15 maps back to the Thursday break row.
                weekdayHoursRow.valueChangeListener = new LocationInfoFormRowListener(fragment, 15);
                return;
            }
            case 27: {
                row.setTitle(fragment.getString(R.string.weekday_abbreviation_friday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getFriday() : null);
                WeekdayHoursRow weekdayHoursRow = (WeekdayHoursRow) row;
                weekdayHoursRow.setChecked(fragment.barber.hours != null && fragment.barber.hours.getFriday() != null);
                // Change index 23 has no case of its own in onValueChanged; it reaches that
                // switch's default, which handles Friday.
                weekdayHoursRow.valueChangeListener = new LocationInfoFormRowListener(fragment, 23);
                return;
            }
            // Any setup index not listed above configures the Saturday hours row.
            default: {
                row.setTitle(fragment.getString(R.string.weekday_abbreviation_saturday));
                row.setValue(fragment.barber.hours != null ? fragment.barber.hours.getSaturday() : null);
                WeekdayHoursRow weekdayHoursRow = (WeekdayHoursRow) row;
                weekdayHoursRow.setChecked(fragment.barber.hours != null && fragment.barber.hours.getSaturday() != null);
                // Change index 21 maps back to the Saturday break row.
                weekdayHoursRow.valueChangeListener = new LocationInfoFormRowListener(fragment, 21);
                return;
            }
        }
    }

    @Override
    public void onValueChanged(Row row) {
        // Each weekday case sets the break-hours section's header and footer hidden exactly when
        // areAllDaysClosed returns true. It then shows that day's break row only while the toggled
        // row is checked.
        switch (caseIndex) {
            case 15:
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).header.setHidden(
                        fragment.areAllDaysClosed());
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).footer.setHidden(
                        fragment.areAllDaysClosed());
                // For example, unchecking Thursday hides THURSDAY_BREAK_HOURS, and the section
                // header and footer stay visible unless areAllDaysClosed now reports true.
                fragment.findRow(LocationInfoFormDialogFragment.RowId.THURSDAY_BREAK_HOURS.id()).setHidden(
                        !((WeekdayHoursRow) row).checked);
                return;
            case 16:
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).header.setHidden(
                        fragment.areAllDaysClosed());
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).footer.setHidden(
                        fragment.areAllDaysClosed());
                // Monday's break row follows the Monday toggle's checked flag.
                fragment.findRow(LocationInfoFormDialogFragment.RowId.MONDAY_BREAK_HOURS.id()).setHidden(
                        !((WeekdayHoursRow) row).checked);
                return;
            case 17:
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).header.setHidden(
                        fragment.areAllDaysClosed());
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).footer.setHidden(
                        fragment.areAllDaysClosed());
                // Wednesday's break row follows the Wednesday toggle's checked flag.
                fragment.findRow(LocationInfoFormDialogFragment.RowId.WEDNESDAY_BREAK_HOURS.id()).setHidden(
                        !((WeekdayHoursRow) row).checked);
                return;
            case 19: {
                // The value is an option key from setup case 14, which is a country code.
                String countryId = (String) row.getValue();
                // If fromCode yields null, the block below is skipped and the region row keeps its
                // current options.
                Country country = Country.Companion.fromCode(countryId);
                if (country != null) {
                    // Keys and titles are built the same way as in setup case 12, but unlike that
                    // case no region option is selected afterwards.
                    Region[] regions = country.getRegions();
                    String[] keys = Stream.of(regions)
                            .map(region -> region.getCode())
                            .collect(Collectors.toList())
                            .toArray(new String[regions.length]);

                    ((OptionsPickerRow) fragment.findRow(LocationInfoFormDialogFragment.RowId.REGION.id())).setOptions(keys,
                            Stream.of(regions)
                                    .map(region -> fragment.getContext().getString(region.getTitle()))
                                    .collect(Collectors.toList())
                                    .toArray(new String[regions.length])
                    );
                }
                return;
            }
            case 20:
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).header.setHidden(
                        fragment.areAllDaysClosed());
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).footer.setHidden(
                        fragment.areAllDaysClosed());
                // Tuesday's break row follows the Tuesday toggle's checked flag.
                fragment.findRow(LocationInfoFormDialogFragment.RowId.TUESDAY_BREAK_HOURS.id()).setHidden(
                        !((WeekdayHoursRow) row).checked);
                return;
            case 21:
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).header.setHidden(
                        fragment.areAllDaysClosed());
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).footer.setHidden(
                        fragment.areAllDaysClosed());
                // Saturday's break row follows the Saturday toggle's checked flag.
                fragment.findRow(LocationInfoFormDialogFragment.RowId.SATURDAY_BREAK_HOURS.id()).setHidden(
                        !((WeekdayHoursRow) row).checked);
                return;
            case 22:
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).header.setHidden(
                        fragment.areAllDaysClosed());
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).footer.setHidden(
                        fragment.areAllDaysClosed());
                // Sunday's break row follows the Sunday toggle's checked flag.
                fragment.findRow(LocationInfoFormDialogFragment.RowId.SUNDAY_BREAK_HOURS.id()).setHidden(
                        !((WeekdayHoursRow) row).checked);
                return;
            // Reached by index 23 from the Friday row and by any other unlisted index, so it
            // always targets FRIDAY_BREAK_HOURS.
            default:
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).header.setHidden(
                        fragment.areAllDaysClosed());
                fragment.findSection(LocationInfoFormDialogFragment.SectionId.BREAK_HOURS.id()).footer.setHidden(
                        fragment.areAllDaysClosed());
                fragment.findRow(LocationInfoFormDialogFragment.RowId.FRIDAY_BREAK_HOURS.id()).setHidden(
                        !((WeekdayHoursRow) row).checked);
        }
    }
}
