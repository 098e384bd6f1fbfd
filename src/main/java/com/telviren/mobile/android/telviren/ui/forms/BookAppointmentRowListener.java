/*
 * Sets up and reacts to the rows of the appointment booking form, branching on the kind each
 * instance is built with. onSetupRow gives each row its title, value, visibility and options from
 * the fragment's barber, client and payment options. Setting up kind 4 registers a new instance
 * with kind 8 on the interval row, so in onValueChanged kind 8 handles interval changes and the
 * default branch handles the date row. Both branches keep recurringEndDateRow's min and max dates
 * in step with the chosen date, the interval and the barber's recurring limit.
 * onSelectedValueChanged moves voucher checkbox choices into fragment.voucher, and the fragment
 * refreshes the summary from that state.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Voucher;
import com.telviren.mobile.android.telviren.location.Country;
import com.telviren.mobile.android.telviren.location.Region;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CheckBoxRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DateRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SinglePillPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SingleSelectionSection;
import com.telviren.mobile.android.telviren.utils.DateUtils;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.Icon;
import com.telviren.mobile.android.telviren.utils.LocationUtils;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Locale;

public final class BookAppointmentRowListener implements Row.OnSetupRowListener, SingleSelectionSection.OnSelectedValueChangeListener, Row.OnValueChangeListener {

    public final int kind;
    public final BookAppointmentFormDialogFragment fragment;

    public BookAppointmentRowListener(BookAppointmentFormDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onSelectedValueChanged(Row row) {
        BookAppointmentFormDialogFragment fragment = this.fragment;
        int index = fragment.voucherSection.rows.indexOf(row);
        if (index <= (fragment.getDates().size() - 1) && ((CheckBoxRow) row).value
            .equals(Boolean.TRUE)) {
            fragment.voucher = (Voucher) fragment.getDates().get(index);
            fragment.updateSummary();
        }
        // This check does not compare the row with the current voucher, so unchecking any visible
        // row clears the voucher. Unchecked hidden rows are ignored.
        if (fragment.voucher != null && ((CheckBoxRow) row).value
            .equals(Boolean.FALSE) && !((CheckBoxRow) row).hidden) {
            fragment.voucher = null;
            fragment.updateSummary();
        }
    }

    @Override
    public void onValueChanged(Row row) {
        switch (kind) {
            // Interval row. A null or zero interval hides the end date row. Otherwise the end date
            // may fall from the selected date plus one interval, in days, up to the selected date
            // plus the barber's recurring limit. The list of recurring dates is shown only when
            // both the interval and an end date are set.
            case 8: {
                BookAppointmentFormDialogFragment fragment = this.fragment;
                LocalDate selectedDate = fragment.getSelectedDate();
                fragment.recurringEndDateRow.setHidden(
                    row.getValue() == null || ((Duration) row.getValue()).isZero());
                DateRow dateRow = fragment.recurringEndDateRow;
                Duration.Unit unit = Duration.Unit.DAY;
                dateRow.setMinDate(
                    selectedDate.plusDays(row.getValue() == null ? 0 : ((Duration) row.getValue()).totalIn(unit)));
                DateRow dateRow2 = fragment.recurringEndDateRow;
                Barber barber = fragment.barber;
                dateRow2.setMaxDate(selectedDate.plusDays(barber.bookingPreferences.recurringLimit.totalIn(unit)));
                fragment.recurringDatesRow.setHidden(
                    row.getValue() == null || ((Duration) row.getValue()).isZero() || fragment.recurringEndDateRow.value == null);
                // Reloads after the window and visibility are updated, so the load sees the new
                // state.
                fragment.loadRecurringAvailability();
            } break;
            // Any other row that reports here is read as the chosen date. The summary and both
            // availability lists are reloaded before the end date window is recalculated.
            default: {
                BookAppointmentFormDialogFragment fragment = this.fragment;
                fragment.updateSummary();
                fragment.loadAvailability();
                fragment.loadRecurringAvailability();
                // With no date chosen, today is the base for the window.
                LocalDate minDateTime = row.getValue() != null ?
                    (LocalDate) row.getValue() :
                    LocalDate.now();
                Object intervalValue = fragment.recurringIntervalRow.value;
                // With no interval value, one week is assumed, which matches the initial minimum
                // set in case 5. With an interval of three weeks, the earliest end date is the
                // base date plus three weeks expressed in days.
                Duration interval = intervalValue != null ?
                    (Duration) intervalValue :
                    new Duration(1, Duration.Unit.WEEK);
                DateRow dateRow = fragment.recurringEndDateRow;
                Duration.Unit unit = Duration.Unit.DAY;
                dateRow.setMinDate(minDateTime.plusDays(interval.totalIn(unit)));
                DateRow dateRow2 = fragment.recurringEndDateRow;
                Barber barber = fragment.barber;
                dateRow2.setMaxDate(minDateTime.plusDays(barber.bookingPreferences.recurringLimit.totalIn(unit)));
            }
        }
    }

    @Override
    public void onSetupRow(Row row) {
        // Read once and shared by every case, including the lambdas registered below.
        BookAppointmentFormDialogFragment fragment = this.fragment;
        switch (kind) {
            // Kind 0 holds the barber itself as its value.
            case 0: {
                row.setValue(fragment.barber);
            } break;
            // Kinds 1 and 2 exclude each other by visibility: this mobile pay row shows only when
            // paymentOptions.mobilePay is true, and the in-shop row only when it is false. Both
            // rows start checked.
            case 1: {
                row.setTitle(fragment.getString(R.string.wallet_cash_app_pay));
                row.setHidden(!fragment.paymentOptions.mobilePay);
                ((CheckBoxRow) row).setIcon(Icon.of(R.drawable.icon_color_wallet_cash_app_pay));
                ((CheckBoxRow) row).checked = true;
            } break;
            case 2: {
                row.setTitle(fragment.getString(R.string.form_book_appointment_in_shop_payment_option_title));
                row.setHidden(fragment.paymentOptions.mobilePay);
                ((CheckBoxRow) row).setIcon(Icon.of(R.drawable.icon_color_payment_method_cash));
                ((CheckBoxRow) row).checked = true;
            } break;
            // Time picker row. refreshView runs after emptyStateText is set so that the new text
            // is drawn.
            case 3: {
                SinglePillPickerRow r = (SinglePillPickerRow) row;
                r.emptyStateText = fragment.getString(R.string.form_row_pill_picker_empty_title_times);
                r.refreshView();
                Address address = fragment.barber.address;
                // The subtitle names the barber's time zone (short US form) only when the barber
                // has an address and its zone name differs from the device's. Otherwise the
                // subtitle is cleared.
                if (address != null && !DateUtils.haveSameZoneName(address.timeZone, ZoneId.systemDefault())) {
                    row.setSubtitle(
                            fragment.getString(R.string.form_book_appointment_hint_date_time, fragment.barber.address.timeZone
                                    .getDisplayName(TextStyle.SHORT, Locale.US)));
                } else {
                    row.setSubtitle(null);
                }
                // Changing the time rebuilds the recurring dates.
                row.setOnValueChangeListener(changed -> fragment.updateRecurringDates());
            } break;
            case 4: {
                row.setTitle(fragment.getString(R.string.placeholder_recurring_interval));
                // The interval row is hidden when the barber allows no recurring bookings, that
                // is, when recurringLimit is zero.
                row.setHidden(fragment.barber.bookingPreferences.recurringLimit.isZero());
                ArrayList<Duration> options = new ArrayList<>();
                // Thirteen durations, from 0 to 12 weeks. Label i in options2 must describe
                // options[i], so both lists must stay the same length and order.
                for (int i = 0; i <= 12; i++) {
                    options.add(new Duration(i, Duration.Unit.WEEK));
                }
                ArrayList<String> options2 = new ArrayList<>();
                // Index 0 (zero weeks) is labelled "never" and index 1 uses the singular week.
                // Indexes 2 to 12 use the plural with their count.
                options2.add(fragment.getString(R.string.form_book_appointment_title_recurring_interval_never));
                options2.add(fragment.getString(R.string.form_book_appointment_title_recurring_interval, fragment.getString(R.string.time_week)));
                for (int i = 2; i <= 12; i++) {
                    options2.add(fragment.getString(R.string.form_book_appointment_title_recurring_interval, fragment.getString(R.string.time_duration, i, fragment.getString(R.string.time_weeks))));
                }
                ((OptionsPickerRow) row).setOptions(options.toArray(
                        new Duration[options.size()]), options2.toArray(new String[options2.size()]));
                // Starts on the zero option, so the end date row stays hidden until an interval is
                // chosen.
                row.setValue(Duration.zero());
                row.setOnValueChangeListener(new BookAppointmentRowListener(fragment, 8));
            } break;
            case 5: {
                row.setTitle(fragment.getString(R.string.placeholder_recurring_end_date));
                // Hidden until a non-zero interval is picked in kind 8. The initial window runs
                // from one week after today up to today plus the recurring limit in days.
                row.setHidden(true);
                DateRow r = (DateRow) row;
                r.setMinDate(LocalDate.now().plusWeeks(1));
                r.setMaxDate(LocalDate.now().plusDays(fragment.barber.bookingPreferences.recurringLimit.totalIn(Duration.Unit.DAY)));
                // An end date shows the dates offered up to it.
                row.setOnValueChangeListener(changed -> {
                    fragment.recurringDatesRow.setHidden(changed.getValue() == null);
                    fragment.loadRecurringAvailability();
                });
            } break;
            case 6: {
                row.setTitle(fragment.getString(R.string.placeholder_tip));
                // The tip row is offered only with mobile pay, and a tip change refreshes the
                // summary.
                row.setHidden(!fragment.paymentOptions.mobilePay);
                row.setOnValueChangeListener(changed -> fragment.updateSummary());
            } break;
            case 10: {
                row.setTitle(fragment.getString(R.string.placeholder_phone_number));
                // Prefilled from the client when one is known; otherwise the row is left empty.
                row.setValue(fragment.client != null ? fragment.client.phoneNumber : null);
                // Shown only when the barber's booking preferences exist and require a phone
                // number.
                row.setHidden(fragment.barber.bookingPreferences == null || !fragment.barber.bookingPreferences.requirePhoneNumber);
                row.setSubtitle(fragment.getString(R.string.form_book_appointment_hint_phone_number));
            } break;
            case 11: {
                // Kinds 11, 12, 13 and the default address rows are visible only when the barber's
                // address type is MOBILE.
                row.setTitle(fragment.getString(R.string.placeholder_address_line_1));
                row.setHidden(fragment.barber.address == null || !Address.Type.MOBILE
                    .equals(fragment.barber.address.type));
            } break;
            case 12: {
                row.setTitle(fragment.getString(R.string.placeholder_city));
                row.setHidden(fragment.barber.address == null || !Address.Type.MOBILE
                    .equals(fragment.barber.address.type));
            } break;
            case 13: {
                row.setTitle(fragment.getString(R.string.placeholder_state_region));
                row.setHidden(fragment.barber.address == null || !Address.Type.MOBILE
                    .equals(fragment.barber.address.type));
                // The country defaults to LocationUtils.findCountry for the context. It is
                // replaced by the barber's address country when that code resolves to a Country,
                // and it supplies the region list.
                Country country = LocationUtils.findCountry(fragment.getContext(), null);
                if (fragment.barber.address != null && fragment.barber.address.country != null) {
                    if (Country.Companion.fromCode(fragment.barber.address.country) != null) {
                        country = Country.Companion.fromCode(fragment.barber.address.country);
                    }
                }
                Region[] regions;
                regions = country.getRegions();
                // Region codes are the option values and their localized titles are the labels,
                // built from the same array so that index i matches in both.
                String[] options = Stream.of(regions)
                    .map(region -> region.getCode())
                    .collect(Collectors.toList())
                    .toArray(new String[regions.length]);
                String[] values = Stream.of(regions)
                    .map(region -> fragment.getString(region.getTitle()))
                    .collect(Collectors.toList())
                    .toArray(new String[regions.length]);
                ((OptionsPickerRow) row).setOptions(options, values);
            } break;
            // Every kind not listed above is set up as the postal code row.
            default: {
                row.setTitle(fragment.getString(R.string.placeholder_postal_code));
                row.setHidden(fragment.barber.address == null || !Address.Type.MOBILE
                    .equals(fragment.barber.address.type));
            }
        }
    }
}
