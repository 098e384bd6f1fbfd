package app.mapping2;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.CreateEventFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DateRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.MultiplePillPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;
import com.telviren.mobile.android.telviren.utils.Duration;

import java.time.LocalDate;

import java.util.ArrayList;

/**
 * Handles row-related events (setup and value changes) for the
 * Create Appointment form.
 *
 * Depending on the variant it performs different actions, such as:
 * - Setting the title of a section header.
 * - Adding an action to a section header.
 * - Configuring the options for a recurring interval picker.
 * - Updating the recurring end date bounds when a date is selected.
 * - Toggling the visibility of the recurring rows based on selections.
 * - Refreshing the recurring dates and the summary.
 */
public final class CreateAppointmentRowListener implements Row.OnSetupRowListener, Row.OnValueChangeListener {
    /**
     * Setup variants 0–4, 12–14 and the default are used by onSetupRow. Setup variants 1, 12, 13
     * and 14 register new instances with variants 6, 10, 9 and 5 as value-change listeners, on the
     * date, interval, end date and recurring dates rows.
     */
    public final int variant;
    public final CreateEventFormDialogFragment fragment;

    public CreateAppointmentRowListener(CreateEventFormDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    // Responds to changes in the selected value of a form row, triggering UI updates.
    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnValueChangeListener
    public void onValueChanged(Row row) {
        // 5 is the recurring dates row, 6 the date row, 9 the end date row, and 10 the interval
        // row. 7, 8 and the default refresh derived state.
        switch (this.variant) {
            // Recurring dates changed
            case 5:
                this.fragment.updateSummary();

                break;
            case 6:
                // Date changed
                CreateEventFormDialogFragment form = this.fragment;
                // Availability for the new date is requested before the end-date bounds and the
                // summary are recomputed.
                form.loadAvailability();
                form.loadWeekAvailability();
                // A cleared date falls back to today so the bounds stay defined. For a selected
                // day D and a 2-week interval, the end date may range from D plus the interval's
                // days to D plus one year. A missing interval counts as one week.
                LocalDate now = row.getValue() != null
                        ? (LocalDate) row.getValue()
                        : LocalDate.now(); // Current date

                // Selected recurring interval, one week by default
                final Duration interval = form.recurringIntervalRow.value != null
                        ? (Duration) form.recurringIntervalRow.value
                        : new Duration(1, Duration.Unit.WEEK);

                // The minimum date -> the selected date plus the recurring interval
                form.recurringEndDateRow.setMinDate(now.plusDays(interval.totalIn(Duration.Unit.DAY)));
                // The maximum date -> 1 year after the selected date
                form.recurringEndDateRow.setMaxDate(now.plusYears(1L));

                form.updateSummary();
                break;
            case 7:
                // Variants 7 and 8 are identical: the recurring dates are rebuilt before the
                // summary, the same order used in the other branches.
                this.fragment.updateRecurringDates();
                this.fragment.updateSummary();

                break;
            case 8:
                this.fragment.updateRecurringDates();
                this.fragment.updateSummary();

                break;
            case 9:
                // Recurring end date changed
                CreateEventFormDialogFragment form2 = this.fragment;
                BaseRow baseRow2 = form2.recurringDatesRow;

                // The recurring dates stay hidden while there is no end date,
                // no recurring interval, or the recurring interval is zero
                boolean hidden = row.getValue() == null ||
                        form2.recurringIntervalRow.value == null ||
                        ((Duration) form2.recurringIntervalRow.value).isZero();
                baseRow2.setHidden(hidden);

                // If no pending availabilities are held yet, they are loaded. Otherwise the
                // recurring dates are rebuilt from the data already present.
                if (form2.availabilities == null) {
                    form2.loadWeekAvailability();
                } else {
                    form2.updateRecurringDates();
                }
                form2.updateSummary();

                break;
            // The selected date must not be null here, since plusDays is called on it. Unlike
            // variant 6, there is no fallback to today.
            case 10:
                // Recurring interval changed

                LocalDate date = (LocalDate) this.fragment.calendarRow.value;

                // Hide the end date row if there is no recurring interval or if the recurring interval is zero
                this.fragment.recurringEndDateRow.setHidden(
                        row.getValue() == null ||
                                ((Duration) row.getValue()).isZero());

                // A null interval adds 0 days, so the minimum end date becomes the selected date
                // itself.
                LocalDate minDate = date.plusDays(row.getValue() == null ? 0L : ((Duration) row.getValue()).totalIn(Duration.Unit.DAY));
                this.fragment.recurringEndDateRow.setMinDate(minDate);
                // The end date can be at most 1 year after the selected date
                LocalDate maxDate = date.plusYears(1L);
                this.fragment.recurringEndDateRow.setMaxDate(maxDate);

                // Hide the recurring dates if the interval is not set (1),
                // the interval is zero (2) or the end date is not set (3)
                this.fragment.recurringDatesRow.setHidden(
                        row.getValue() == null ||                               // (1)
                                ((Duration) row.getValue()).isZero() ||         // (2)
                                this.fragment.recurringEndDateRow.value == null  // (3)
                );

                // Recomputed even when the rows are now hidden, so the summary below matches the
                // new interval.
                this.fragment.updateRecurringDates();

                // Update appointment summary
                this.fragment.updateSummary();

                break;
            // Any variant not listed runs here: time options first, then recurring dates, then the
            // summary.
            default:
                // Refreshes the time options, the recurring dates and the summary.
                CreateEventFormDialogFragment form3 = this.fragment;
                form3.updateTimePills();
                form3.updateRecurringDates();
                form3.updateSummary();

        }
    }

    // Initializes the UI components of the form. It sets titles, configures pickers with options, and defines default values, date bounds, hidden visibility and value change listeners.
    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnSetupRowListener
    public void onSetupRow(Row row) {
        // 0, 2 and the default are section headers. 1, 12, 13 and 14 attach value listeners, and 3
        // and 4 set the name and phone titles.
        switch (this.variant) {
            case 0:
                row.setTitle(this.fragment.getString(R.string.form_create_appointment_section_header_time));
                break;
            case 1:
                // Date changes are handled by variant 6, which reloads availability and recomputes
                // the end-date bounds.
                row.setOnValueChangeListener(new CreateAppointmentRowListener(this.fragment, 6));
                break;
            case 2:
                row.setTitle(this.fragment.getString(R.string.form_create_appointment_section_header_client_information));
                CreateEventFormDialogFragment form2 = this.fragment;
                // Variant 2 must be attached to a SectionHeader; its action text and listener are
                // assigned directly to its fields.
                SectionHeader sectionHeader = (SectionHeader) row;
                String string = form2.getString(R.string.form_create_appointment_section_action_contacts);
                com.telviren.mobile.android.telviren.ui.forms.CreateAppointmentRowListener actionListener = new com.telviren.mobile.android.telviren.ui.forms.CreateAppointmentRowListener(form2, 0);
                sectionHeader.actionText = string;
                sectionHeader.actionListener = actionListener;
                break;
            case 3:
                row.setTitle(this.fragment.getString(R.string.placeholder_name));
                break;
            case 4:
                row.setTitle(this.fragment.getString(R.string.placeholder_phone_number));
                row.setSubtitle(this.fragment.getString(R.string.form_create_appointment_hint_phone_number));
                break;
            case 12:
                row.setTitle(this.fragment.getString(R.string.placeholder_recurring_interval));
                ArrayList arrayList = new ArrayList();
                // The 13 options run from 0 to 12 weeks. The label list below must stay
                // index-aligned with them: index 0 is "never", index 1 uses the singular week, and
                // indices 2–12 use the plural.
                for (int weeks = 0; weeks <= 12; weeks++) {
                    arrayList.add(new Duration(weeks, Duration.Unit.WEEK));
                }
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(this.fragment.getString(R.string.form_book_appointment_title_recurring_interval_never));
                arrayList2.add(this.fragment.getString(R.string.form_book_appointment_title_recurring_interval, this.fragment.getString(R.string.time_week)));
                for (int weeks = 2; weeks <= 12; weeks++) {
                    arrayList2.add(this.fragment.getString(R.string.form_book_appointment_title_recurring_interval, this.fragment.getString(R.string.time_duration, Integer.valueOf(weeks), this.fragment.getString(R.string.time_weeks))));
                }
                ((OptionsPickerRow) row).setOptions((Duration[]) arrayList.toArray(new Duration[arrayList.size()]), (String[]) arrayList2.toArray(new String[arrayList2.size()]));

                // Starts at zero, the "never" option. This matches the end-date and
                // recurring-dates rows starting hidden.
                row.setValue(Duration.zero());
                row.setOnValueChangeListener(new CreateAppointmentRowListener(this.fragment, 10));
                break;
            case 13:
                row.setTitle(this.fragment.getString(R.string.placeholder_recurring_end_date));
                // Hidden until a recurring interval is chosen
                row.setHidden(true);

                DateRow endDateRow = (DateRow) row;
                // The initial bounds assume today and a one-week interval. Variants 6 and 10 later
                // replace them using the selected date.
                endDateRow.setMinDate(LocalDate.now().plusWeeks(1L));
                endDateRow.setMaxDate(LocalDate.now().plusYears(1L));
                row.setOnValueChangeListener(new CreateAppointmentRowListener(this.fragment, 9));
                break;
            case 14:
                CreateEventFormDialogFragment form = this.fragment;
                MultiplePillPickerRow pillPickerRow = (MultiplePillPickerRow) row;
                pillPickerRow.emptyStateText = form.getString(R.string.form_row_pill_picker_empty_title_dates);
                // Redraws after the direct field assignment so the new empty title is shown.
                pillPickerRow.refreshView();

                // Hidden until a recurring interval and end date are chosen
                row.setHidden(true);
                row.setOnValueChangeListener(new CreateAppointmentRowListener(this.fragment, 5));
                break;
            // Every variant not listed above gets the date section header.
            default:
                row.setTitle(this.fragment.getString(R.string.form_create_appointment_section_header_date));
                break;
        }
    }
}
