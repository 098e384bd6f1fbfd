/*
 * Form dialog that blocks out time on a barber's calendar, either on one date or on a set of
 * recurring dates. buildForm lays out the title, date and time sections and caches the typed rows
 * in fields. Each row change calls updateSummary or updateRecurringDates, and both read those
 * fields, so buildForm must run before either. updateRecurringDates rebuilds the date pills from
 * the start date, interval and end date. updateSummary shows the chosen range and time span in the
 * summary bar. submit validates the rows, builds one Appointment whose single service is named by
 * the title, and sends it with the dates to AppointmentService.blockTime.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.BlockTimeEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.TimeInterval;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CalendarRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DateRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DurationRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.MultiplePillPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TimeRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TitleRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;
import com.telviren.mobile.android.telviren.utils.DateUtils;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.Loadable;
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat;

import icepick.State;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public class BlockTimeFormDialogFragment extends FormDialogFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Carried across fragment recreation by the Icepick bundler, and set by newInstance.
     */
    @State protected Barber barber;
    /**
     * Set by the inject call at the start of buildForm; submit uses it.
     */
    public AppointmentService appointmentService;
    /**
     * Row fields are filled from findRow once their sections are added, and the change handlers
     * read them.
     */
    public CalendarRow calendarRow;
    public SwitchRow allDayRow;
    public TimeRow timeRow;
    public DurationRow durationRow;
    public OptionsPickerRow<Duration> recurringIntervalRow;
    public DateRow recurringEndDateRow;
    public MultiplePillPickerRow<LocalDate> recurringDatesRow;

    public static BlockTimeFormDialogFragment newInstance(Barber barber) {
        BlockTimeFormDialogFragment fragment = new BlockTimeFormDialogFragment();
        fragment.barber = barber;
        return fragment;
    }

    @Override
    public final void buildForm() {
        // Injection comes first so appointmentService is in place before any submit can run.
        App.appComponent.inject(this);

        // Turns off confirmOnDismiss and turns on the summary bar, whose save button is given the
        // block action title.
        confirmOnDismiss = false;
        showsSummary = true;
        summaryBar.setSaveButtonTitle(getString(R.string.form_block_time_summary_action_block));

        Section.Builder titleSectionBuilder = new Section.Builder(SectionId.TITLE.id());

        titleSectionBuilder.section.addRow(new TitleRow(RowId.TITLE.id(), value -> updateSummary()));

        addSection(titleSectionBuilder.section);

        Section.Builder dateSectionBuilder = new Section.Builder(SectionId.DATE.id());

        // The header's callback recomputes the recurring date pills.
        dateSectionBuilder.section.header = new SectionHeader(() -> updateRecurringDates());

        // A new date moves the start of the recurring series. The pills are rebuilt before the
        // summary is refreshed, because the summary reads the selected pills.
        dateSectionBuilder.section.addRow(new CalendarRow(RowId.DATE.id(), localDate -> {
            updateRecurringDates();
            updateSummary();
        }));

        addSection(dateSectionBuilder.section);
        calendarRow = (CalendarRow) findRow(RowId.DATE.id());

        Section.Builder timeSectionBuilder = new Section.Builder(SectionId.TIME.id());

        timeSectionBuilder.section.header = new SectionHeader(() -> updateRecurringDates());

        timeSectionBuilder.section.addRow(new SwitchRow(RowId.ALL_DAY.id(), value -> updateSummary()));
        timeSectionBuilder.section.addRow(new TimeRow(RowId.TIME.id(), value -> updateSummary()));
        timeSectionBuilder.section.addRow(new DurationRow(RowId.DURATION.id(), value -> updateSummary()));
        // The interval and end date rows feed updateRecurringDates. The dates row only refreshes
        // the summary when pills are toggled.
        timeSectionBuilder.section.addRow(
                new OptionsPickerRow<>(RowId.RECURRING_INTERVAL.id(), value -> updateRecurringDates()));
        timeSectionBuilder.section.addRow(new DateRow(RowId.RECURRING_END_DATE.id(),
                localDate -> updateRecurringDates()));
        timeSectionBuilder.section.addRow(new MultiplePillPickerRow<>(RowId.RECURRING_DATES.id(), value ->
                updateSummary()));

        addSection(timeSectionBuilder.section);

        // Each cast relies on its RowId having been used above to build a row of that exact type.
        allDayRow = (SwitchRow) findRow(RowId.ALL_DAY.id());
        timeRow = (TimeRow) findRow(RowId.TIME.id());
        durationRow = (DurationRow) findRow(RowId.DURATION.id());
        recurringIntervalRow = (OptionsPickerRow<Duration>) findRow(RowId.RECURRING_INTERVAL.id());
        recurringEndDateRow = (DateRow) findRow(RowId.RECURRING_END_DATE.id());
        recurringDatesRow = (MultiplePillPickerRow<LocalDate>) findRow(RowId.RECURRING_DATES.id());

        // If no date is chosen yet, the summary falls back to today.
        updateSummary();
    }

    @Override
    public final void submit() {
        // Checks run in this order: title, date, start time, duration, recurring end date, dates.
        // The first failure shows its message and stops the submit.
        String title = (String) getRowsById().get(RowId.TITLE.id());

        // A title of only whitespace counts as missing, and the title that is sent is trimmed.
        if (title == null || title.trim().isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_title)));
            return;
        }

        LocalDate appointmentDate = calendarRow.value;

        if (appointmentDate == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_date)));
            return;
        }

        // An all-day block starts at minute 0 whatever the time row holds. allDayRow.value is
        // unboxed here, so the switch must hold a value.
        Integer startTime = allDayRow.value ? Integer.valueOf(0) : timeRow.value;

        if (startTime == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_time)));
            return;
        }

        // The duration is in minutes; an all-day block gives 1439. A result of 0 means no duration
        // was set and is rejected.
        Integer duration = getDurationMinutes();

        if (getDurationMinutes() == 0) {
            showError(AppError.fromMessage(getString(R.string.error_required_duration)));
            return;
        }

        ArrayList dates = new ArrayList<>();
        Duration recurringInterval = recurringIntervalRow.value;
        LocalDate recurringEndDate = recurringEndDateRow.value;

        // With no interval, or a zero one, the block covers only the calendar date. Otherwise the
        // pills selected in the dates row are used, sorted from earliest to latest.
        if (recurringInterval == null || recurringInterval.isZero()) {
            dates.add(appointmentDate);
        } else {
            // A recurring block needs an end date, even though the dates themselves come from the
            // pills.
            if (recurringEndDate == null) {
                showError(AppError.fromMessage(getString(R.string.error_required_recurring_end_date)));
                return;
            }
            dates.addAll((Collection) recurringDatesRow.getSelectedValues().stream().sorted()
                    .collect(Collectors.toList()));
        }

        // Only a recurring block can reach here empty, when every pill has been deselected.
        if (dates.isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_dates)));
            return;
        }

        // Start and end use the same minute count as the duration; for example, start 540 with a
        // duration of 60 gives an interval from 540 to 600.
        int endTime = startTime + duration;
        TimeInterval timeInterval = new TimeInterval(startTime, endTime);

        // The single service has price 0.0 and the block's duration. The appointment carries the
        // calendar date, while dates lists every day to block.
        Appointment.Service service = new Appointment.Service(null, title.trim(), 0.0,
                new Duration(getDurationMinutes(), Duration.Unit.MINUTE), null, null, null);
        Appointment appointment = new Appointment(barber, null, appointmentDate, timeInterval,
                new HashSet<>(Collections.singleton(service)), null);

        appointmentService.blockTime(barber, appointment, dates, new ApiCallback<Appointment>() {

            @Override
            public final void onFailure(ApiError apiError) {
                showError(AppError.fromApiError(apiError));
            }

            @Override
            public final void onSuccess(Appointment appointment) {
                // More than one date picks the recurring message, and the count is passed as its
                // format argument; for example, 3 dates give the recurring text with 3.
                int messageId = dates.size() > 1 ? R.string.form_block_time_success_recurring :
                        R.string.form_block_time_success_single;
                showSuccess(getString(messageId, dates.size()));

                // Tracks the appointment passed to onSuccess, not the one built above.
                analytics.track(new BlockTimeEvent(appointment));
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    // An all-day block ends one minute before midnight.
    public final int getDurationMinutes() {
        // One day is 1440 minutes, so all day gives 1439. Otherwise the duration row is converted
        // to minutes, or 0 is returned when it is unset; submit treats 0 as missing.
        return allDayRow.value != null && allDayRow.value ? new Duration(1,
                Duration.Unit.DAY).convertTo(Duration.Unit.MINUTE) - 1 : durationRow.value != null ?
                durationRow.value.convertTo(Duration.Unit.MINUTE) : 0;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.form_block_time_title);
    }

    public final void updateRecurringDates() {
        // Without a non-zero interval and an end date there is no series, so the pill options are
        // cleared and the row is marked loaded, which keeps it from showing as loading.
        if (recurringIntervalRow.value == null || recurringIntervalRow.value.isZero() ||
                recurringEndDateRow.value == null) {
            recurringDatesRow.setOptions(new LocalDate[0], new String[0]);
            recurringDatesRow.setLoadableState(Loadable.State.LOADED);
            return;
        }

        Duration recurringInterval = recurringIntervalRow.value;
        LocalDate recurringEndDate = recurringEndDateRow.value;
        // The series starts at the calendar date, or today when none is chosen.
        LocalDate startDate = calendarRow.value != null ? calendarRow.value : LocalDate.now();

        ArrayList<LocalDate> dates = DateUtils.datesBetween(startDate, recurringEndDate, recurringInterval);
        // Option values and their M/d/yy labels come from the same list, so each label stays at
        // the same index as its date.
        recurringDatesRow.setOptions((LocalDate[]) dates.toArray(new LocalDate[0]),
                (String[]) dates.stream()
                        .map(localDate -> localDate.format(DateTimeFormatter.ofPattern("M/d/yy")))
                        .toArray(String[]::new));
        // Every generated date starts selected, so changing the date, interval or end date
        // discards earlier pill choices.
        recurringDatesRow.selectAll();
        recurringDatesRow.setLoadableState(Loadable.State.LOADED);
    }

    public final void updateSummary() {
        // Falls back to today so the summary has a date before one is picked.
        LocalDate date = calendarRow.value != null ? calendarRow.value : LocalDate.now();
        // Unboxes allDayRow.value in the same way submit does.
        Integer startTime = allDayRow.value ? Integer.valueOf(0) : timeRow.value;
        int duration = getDurationMinutes();

        boolean invalid = false;

        String subtitle = null;
        if (date == null) {
            summaryBar.setSummary(null, null, false);
            return;
        }

        String title = date.format(DateTimeFormatter.ofPattern("M/d/yy"));

        ArrayList dates;
        // For a recurring series with selected pills, the title becomes the first and last
        // selected dates. The subtitle is the calendar date's short weekday and the count; two
        // pills give "first - last" and "weekday (x2)".
        if (recurringIntervalRow.value != null && !recurringIntervalRow.value.isZero() &&
                !recurringDatesRow.getSelectedValues().isEmpty()) {
            dates = new ArrayList<>(recurringDatesRow.getSelectedValues());

            // Sorted so that index 0 is the earliest date and the last index the latest.
            Collections.sort(dates);

            title = (((LocalDate)dates.get(0)).format(DateTimeFormatter.ofPattern("M/d/yy")));

            if (dates.size() > 1) {
                title += " - " +
                        ((LocalDate)dates.get(dates.size() - 1)).format(DateTimeFormatter.ofPattern(
                                "M/d/yy"));
            }

            subtitle = date.format(DateTimeFormatter.ofPattern("E")) + " (x" + dates.size() + ")";
        }

        if (startTime != null) {
            String startTimeString = TimeFormat.format(startTime);

            // Shows the span as start to end; for example, start 540 with 60 minutes formats 540
            // and 600.
            if (duration > 0) {
                startTimeString += " - " + TimeFormat.format(startTime + duration);

                // Start 0 with 1439 minutes is the all-day case, and it shows the all-day text
                // instead of a span.
                if (startTime == 0 && duration ==
                        (new Duration(1, Duration.Unit.DAY)).convertTo(Duration.Unit.MINUTE) - 1) {
                    startTimeString = getString(R.string.form_block_time_summary_subtitle_all_day);
                }

                // An end at or past 1440 minutes crosses midnight, so the span is replaced by the
                // invalid text and the summary is flagged. For example, start 1380 with 120
                // minutes ends at 1500. The all-day case ends at 1439, so it never trips this
                // check.
                if (startTime + duration >= (new Duration(1, Duration.Unit.DAY)).convertTo(
                        Duration.Unit.MINUTE)) {
                    startTimeString = getString(R.string.form_block_time_summary_subtitle_invalid);
                    invalid = true;
                }
            }

            // When there is no recurring subtitle, the short weekday comes before the time span.
            if (subtitle == null) {
                subtitle = date.format(DateTimeFormatter.ofPattern("E")) + ", " + startTimeString;
            } else {
                subtitle += ", " + startTimeString;
            }
        }

        // With no start time and no recurring series, the subtitle is the full weekday name.
        summaryBar.setSummary(title,
                subtitle == null ? date.format(DateTimeFormatter.ofPattern("EEEE")) : subtitle, invalid);
    }

    /**
     * Ids passed to Section.Builder for the three sections.
     */
    public enum SectionId implements FormId {
        TITLE,
        DATE,
        TIME
    }

    /**
     * Ids used both to create the rows and to look them up again through findRow and getRowsById.
     */
    public enum RowId implements FormId {
        TITLE,
        DATE,
        ALL_DAY,
        TIME,
        DURATION,
        RECURRING_INTERVAL,
        RECURRING_END_DATE,
        RECURRING_DATES
    }
}
