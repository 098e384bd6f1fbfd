/*
 * Builds and runs a dialog form that books either a client appointment or a block of time off for
 * one barber, then posts it to the barber's appointments endpoint. updateEmptyState must run
 * first: it fetches the services from the app component, adds the sections and caches each row in
 * a field. Row listeners then call updateFormVisibility, loadAvailability, loadWeekAvailability,
 * updateRecurringDates and updateSummary, which share the availability, availabilities,
 * appointments and services state. Background results are posted to the UI thread and dropped when
 * the chosen date has changed meanwhile. clearForm validates every field in turn, builds the
 * Appointment JSON with its dates and time zone, and reports success or error through the form.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.os.Bundle;
import android.util.SparseArray;

import app.appointment.filter.AppointmentPredicate;
import app.mapping2.ServiceRowSetup;
import app.mapping2.TimeIntervalOverlapFilter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.CreateAppointmentEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Availability;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.api.models.TimeInterval;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CalendarRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DateRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DoubleOptionRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DurationRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.MultiplePillPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.NameRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PhoneNumberRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ServiceRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SinglePillPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TimeRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TitleRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;
import com.telviren.mobile.android.telviren.utils.DateUtils;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.Loadable;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat;

import icepick.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;

public class CreateEventFormDialogFragment extends FormDialogFragment {

    /**
     * Must be non-null before updateEmptyState runs, because that method reads the barber's
     * booking preferences and services; clearForm reports an error when it is null.
     */
    @State
    public Barber barber;

    /**
     * Index of the earliest selected recurring date once the list is sorted; updateSummary uses it
     * for the start of the title range.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Sets the barber before the form is shown; after recreation, Icepick restores the barber from
     * the saved state instead.
     */
    public static CreateEventFormDialogFragment newInstance(Barber barber) {
        CreateEventFormDialogFragment fragment = new CreateEventFormDialogFragment();
        fragment.barber = barber;
        return fragment;
    }

    /**
     * Hosts that open this form; told when the form is done (FormDialogFragment.showSuccess), as every form listener is.
     */
    public interface Listener extends FormDialogFragment.Listener {

        /**
         * A no-op default, so hosts need not react when the form attaches.
         */
        @Override
        default void onFormAttached(FormDialogFragment form) {
        }

    }

    /**
     * The row fields are looked up by id right after their sections are added in updateEmptyState
     * and stay null until then; every other method reads their values directly.
     */
    public DoubleOptionRow<EventType> eventTypeRow;

    public CalendarRow calendarRow;

    public SwitchRow allDayRow;

    public OptionsPickerRow<Duration> recurringIntervalRow;

    public DateRow recurringEndDateRow;

    public MultiplePillPickerRow<LocalDate> recurringDatesRow;

    /**
     * Availability for the calendar date alone; it is null when there is no date, for time off, or
     * for a custom time, which empties the time pills.
     */
    public Availability availability;

    /**
     * Availabilities keyed by date for weekly dates up to a year ahead, set only by
     * loadWeekAvailability and cleared whenever recurrence cannot apply.
     */
    public Map<LocalDate, Availability> availabilities;

    /**
     * Appointments already booked, keyed by date; while it is null, updateSummary counts no
     * conflicts.
     */
    public Map<LocalDate, List<Appointment>> appointments;

    public DoubleOptionRow<TimeType> timeTypeRow;

    public SinglePillPickerRow<Integer> availabilityRow;

    public TimeRow timeRow;

    /**
     * The checked services of an appointment; the set is kept across recreation, and its durations
     * add up to the appointment length.
     */
    @State
    public HashSet<Appointment.Service> services = new HashSet<>();

    public DurationRow durationRow;

    /**
     * Taken from the app component in updateEmptyState; onStart and the load methods rely on these
     * being set by then.
     */
    public BarberService barberService;

    public AppointmentService appointmentService;

    /**
     * Builds the whole form in a fixed section order: event type, services, title, date, time,
     * then client information. Rows are cached by id after each addSection, and the initial
     * visibility and summary are computed at the end.
     */
    @Override
    public void updateEmptyState() {

        // Dependencies are taken from the app component here, before any row listener can trigger
        // a load.
        DaggerAppComponent component = (DaggerAppComponent) App.component;

        analytics = component.analyticsProvider.get();

        authenticationManager = component.authenticationManagerProvider.get();

        appointmentService = component.appointmentService();

        barberService = component.barberService();

        showSaveAction = false;

        showSummary = true;

        summaryView.setSaveButtonTitle(getString(R.string.form_create_event_summary_action_create));

        // Each section that is built by hand repeats the same remove, add and register steps that
        // Section.Builder performs for the time section.
        Section eventTypeSection = new Section(SectionId.EVENT_TYPE.id());

        DoubleOptionRow<EventType> eventTypeOptionRow = new DoubleOptionRow<>(RowId.EVENT_TYPE.id(), row -> {
            ((DoubleOptionRow) row).setOptions(new EventType[] {EventType.APPOINTMENT, EventType.TIME_OFF},
                    new String[] {getString(R.string.form_create_event_title_event_type_appointment), getString(R.string.form_create_event_title_event_type_time_off)});
            // Appointment is the starting type, so a new form shows the services, time type and
            // client rows.
            row.setValue(EventType.APPOINTMENT);
            // Switching the event type swaps the visible rows and reloads what depends on them.
            row.setOnValueChangeListener(changed -> {
                updateFormVisibility();
                loadAvailability();
                loadWeekAvailability();
                updateSummary();
            });
        });

        // A row that is already present is moved to the end of the section
        if (eventTypeSection.rowSet.contains(eventTypeOptionRow)) {

            eventTypeSection.rows.remove(eventTypeOptionRow);
        }

        eventTypeSection.rows.add(eventTypeOptionRow);

        eventTypeSection.rowSet.add(eventTypeOptionRow);

        addSection(eventTypeSection);

        // Rows are fetched back by id, so the cached field is the exact instance that the form
        // holds.
        eventTypeRow = (DoubleOptionRow<EventType>) findRow(RowId.EVENT_TYPE.id());

        Section servicesSection = new Section(SectionId.SERVICES.id());

        // A single flag drives both the section header and each row's quantity picker, so all
        // service rows follow the barber's one booking preference.
        final boolean multipleServices = barber.bookingPreferences.multipleServices;

        servicesSection.header = new SectionHeader(new ServiceRowSetup(this, multipleServices, 0));

        // One row per barber service, all sharing the same multipleServices flag as the section
        // header.
        for (final Object barberService : barber.services) {

            // barber.services is walked as raw objects and cast, so every element must be a
            // Service.
            final Service service = (Service) barberService;

            // Every service row gets id -1, so no service row has an id of its own among the RowId
            // values.
            ServiceRow serviceRow = new ServiceRow(-1, row -> {
                row.setValue(new Appointment.Service(service));
                row.markSetUp();
                ServiceRow setupRow = (ServiceRow) row;
                setupRow.showDescription = false;
                setupRow.showQuantityPicker = multipleServices;
                if (services.contains(service)) {
                    setupRow.setChecked(true);
                }
                // Checking the row adds its service to services; any change refreshes the times,
                // the recurring dates and the summary.
                setupRow.valueChangeListener2 = new ServiceRowListener(this, multipleServices, 2);
                row.setOnValueChangeListener(new app.mapping2.CreateAppointmentRowListener(this, 11));
            });

            if (servicesSection.rowSet.contains(serviceRow)) {

                servicesSection.rows.remove(serviceRow);
            }

            servicesSection.rows.add(serviceRow);

            servicesSection.rowSet.add(serviceRow);
        }

        addSection(servicesSection);

        Section titleSection = new Section(SectionId.TITLE.id());

        TitleRow titleRow = new TitleRow(RowId.TITLE.id(), row -> row.setTitle(getString(R.string.placeholder_title)));

        if (titleSection.rowSet.contains(titleRow)) {

            titleSection.rows.remove(titleRow);
        }

        titleSection.rows.add(titleRow);

        titleSection.rowSet.add(titleRow);

        addSection(titleSection);

        Section dateSection = new Section(SectionId.DATE.id());

        dateSection.header = new SectionHeader(new app.mapping2.CreateAppointmentRowListener(this, 11));

        CalendarRow dateRow = new CalendarRow(RowId.DATE.id(), new app.mapping2.CreateAppointmentRowListener(this, 1));

        if (dateSection.rowSet.contains(dateRow)) {

            dateSection.rows.remove(dateRow);
        }

        dateSection.rows.add(dateRow);

        dateSection.rowSet.add(dateRow);

        addSection(dateSection);

        calendarRow = (CalendarRow) findRow(RowId.DATE.id());

        // The time section holds every time-related row, including the recurrence rows;
        // updateFormVisibility shows or hides them one by one rather than as a whole section.
        Section.Builder timeSectionBuilder = new Section.Builder(SectionId.TIME.id());

        timeSectionBuilder.section.header = new SectionHeader(new app.mapping2.CreateAppointmentRowListener(this, 0));

        timeSectionBuilder.addRow(new DoubleOptionRow<>(RowId.TIME_TYPE.id(), new CreateAppointmentRowListener(this, 1)));

        timeSectionBuilder.addRow(new SwitchRow(RowId.ALL_DAY.id(), row -> {
            row.setTitle(getString(R.string.time_all_day));
            // Off by default, so time off starts with the time and duration rows visible.
            row.setValue(false);
            // All-day time off hides the time and duration rows and changes the dates and summary.
            row.setOnValueChangeListener(changed -> {
                updateFormVisibility();
                updateRecurringDates();
                updateSummary();
            });
        }));

        timeSectionBuilder.addRow(new SinglePillPickerRow<>(RowId.AVAILABILITY.id(), new CreateAppointmentRowListener(this, 3)));

        timeSectionBuilder.addRow(new TimeRow(RowId.TIME.id(), new CreateAppointmentRowListener(this, 4)));

        timeSectionBuilder.addRow(new DurationRow(RowId.DURATION.id(), row -> {
            row.setTitle(getString(R.string.placeholder_duration));
            row.setOnValueChangeListener(new app.mapping2.CreateAppointmentRowListener(this, 7));
        }));

        timeSectionBuilder.addRow(new OptionsPickerRow<>(RowId.RECURRING_INTERVAL.id(), new app.mapping2.CreateAppointmentRowListener(this, 12)));

        timeSectionBuilder.addRow(new DateRow(RowId.RECURRING_END_DATE.id(), new app.mapping2.CreateAppointmentRowListener(this, 13)));

        timeSectionBuilder.addRow(new MultiplePillPickerRow<>(RowId.RECURRING_DATES.id(), new app.mapping2.CreateAppointmentRowListener(this, 14)));

        addSection(timeSectionBuilder.section);

        // Cached after addSection for the same reason as the event type row.
        timeTypeRow = (DoubleOptionRow<TimeType>) findRow(RowId.TIME_TYPE.id());

        allDayRow = (SwitchRow) findRow(RowId.ALL_DAY.id());

        availabilityRow = (SinglePillPickerRow<Integer>) findRow(RowId.AVAILABILITY.id());

        timeRow = (TimeRow) findRow(RowId.TIME.id());

        durationRow = (DurationRow) findRow(RowId.DURATION.id());

        recurringIntervalRow = (OptionsPickerRow<Duration>) findRow(RowId.RECURRING_INTERVAL.id());

        recurringEndDateRow = (DateRow) findRow(RowId.RECURRING_END_DATE.id());

        recurringDatesRow = (MultiplePillPickerRow<LocalDate>) findRow(RowId.RECURRING_DATES.id());

        Section contactInformationSection = new Section(SectionId.CLIENT_INFORMATION.id());

        contactInformationSection.header = new SectionHeader(new app.mapping2.CreateAppointmentRowListener(this, 2));

        NameRow nameRow = new NameRow(RowId.NAME.id(), new app.mapping2.CreateAppointmentRowListener(this, 3));

        if (contactInformationSection.rowSet.contains(nameRow)) {

            contactInformationSection.rows.remove(nameRow);
        }

        contactInformationSection.rows.add(nameRow);

        contactInformationSection.rowSet.add(nameRow);

        PhoneNumberRow phoneNumberRow = new PhoneNumberRow(RowId.PHONE_NUMBER.id(), new app.mapping2.CreateAppointmentRowListener(this, 4));

        if (contactInformationSection.rowSet.contains(phoneNumberRow)) {

            contactInformationSection.rows.remove(phoneNumberRow);
        }

        contactInformationSection.rows.add(phoneNumberRow);

        contactInformationSection.rowSet.add(phoneNumberRow);

        addSection(contactInformationSection);

        // Both calls switch on or read the event type row, so they rely on its setup having given
        // it a value.
        updateFormVisibility();
        updateSummary();
    }

    /**
     * Validates the form in a fixed order and posts the event; the first missing value shows its
     * error and stops. Appointments need services, a time type and a client name. Time off needs a
     * title. Both need a date, a start time, a nonzero duration, and, when recurring, an end date
     * with at least one selected date.
     */
    @Override
    public void clearForm() {

        // Row values are looked up by their RowId ordinals and cast to the type each row holds.
        SparseArray<?> values = getRowsById();

        final EventType eventType = (EventType) eventTypeRow.value;

        if (eventType == null) {

            showError(AppError.fromMessage(getString(R.string.error_required_event_type)));

            return;
        }

        // Time off sends one service of its own, built from the trimmed title and the time-off
        // length with a price of 0.0; an appointment reuses the checked services instead.
        HashSet<Appointment.Service> services = new HashSet<>();

        switch (eventType) {
            case APPOINTMENT:

                if (this.services.isEmpty()) {

                    showError(AppError.fromMessage(getString(R.string.error_required_service)));

                    return;
                }

                // This assigns the field's set itself, so the appointment is built from the very
                // set that the service rows edit.
                services = this.services;

                // Checked here, before getStartTime, so a missing time type gets its own message
                // rather than the missing time one.
                if (timeTypeRow.value == null) {

                    showError(AppError.fromMessage(getString(R.string.error_required_time_type)));

                    return;
                }

                break;
            case TIME_OFF:

                String title = (String) values.get(RowId.TITLE.id());

                if (title == null || title.trim().isEmpty()) {

                    showError(AppError.fromMessage(getString(R.string.error_required_title)));

                    return;
                }

                title = title.trim();

                // For all-day time off this is 1439 minutes, so the interval ends one minute
                // before midnight.
                int durationMinutes = getDurationMinutes();

                Duration duration = new Duration(durationMinutes, Duration.Unit.MINUTE);

                services.add(new Appointment.Service(new Service(null, title, 0.0, duration, null, null, null)));

                break;
        }

        LocalDate date = calendarRow.value;

        if (date == null) {

            showError(AppError.fromMessage(getString(R.string.error_required_date)));

            return;
        }

        if (getStartTime() == null) {

            showError(AppError.fromMessage(getString(R.string.error_required_time)));

            return;
        }

        int startTime = getStartTime();

        // For an appointment this is zero only when the checked services' durations add up to
        // zero, since an empty set was already rejected.
        if (getDurationMinutes() == 0) {

            showError(AppError.fromMessage(getString(R.string.error_required_duration)));

            return;
        }

        final List<LocalDate> dates = new ArrayList<>();

        Duration recurringInterval = recurringIntervalRow.value;

        LocalDate recurringEndDate = recurringEndDateRow.value;

        // Without recurrence only the calendar date is booked; with recurrence, only the selected
        // pills are booked, sorted ascending, and the calendar date counts only if its pill is
        // selected.
        if (recurringInterval == null || recurringInterval.isZero()) {

            dates.add(date);
        }

        else {

            if (recurringEndDate == null) {

                showError(AppError.fromMessage(getString(R.string.error_required_recurring_end_date)));

                return;
            }

            dates.addAll(recurringDatesRow.getSelectedValues().stream().sorted().collect(Collectors.toList()));
        }

        // This is reached when recurrence is on but every pill is deselected, which is how time
        // off starts, because its pills are cleared.
        if (dates.isEmpty()) {

            showError(AppError.fromMessage(getString(R.string.error_required_dates)));

            return;
        }

        Appointment.UnregisteredClient client = null;

        PhoneNumber clientPhoneNumber = null;

        // Only appointments carry a client; the name is required and trimmed, while the phone
        // number is passed as is and may be null.
        if (eventType == EventType.APPOINTMENT) {

            String clientName = (String) values.get(RowId.NAME.id());

            if (clientName == null || clientName.trim().isEmpty()) {

                showError(AppError.fromMessage(getString(R.string.error_required_name)));

                return;
            }

            clientName = clientName.trim();

            client = new Appointment.UnregisteredClient();

            client.name = clientName;

            clientPhoneNumber = (PhoneNumber) values.get(RowId.PHONE_NUMBER.id());
        }

        int duration = getDurationMinutes();

        // Times are minutes since midnight, so a 9:00 start (540) with 45 minutes of services
        // gives the interval 540 to 585.
        TimeInterval timeInterval = new TimeInterval(startTime, startTime + duration);

        Appointment appointment = new Appointment(barber, null, date, timeInterval, services, null, null, clientPhoneNumber, null, null);

        appointment.unregisteredClient = client;

        // The event is created as confirmed rather than left waiting on another status.
        appointment.status = Appointment.Status.CONFIRMED;

        // Local copies of the fragment's fields, for use in the request code below.
        AppointmentService appointmentService = this.appointmentService;

        Barber barber = this.barber;

        // One callback serves both the null-barber path and the HTTP response, so every outcome
        // ends in showError or showSuccess.
        ApiCallback callback = new ApiCallback() {

            @Override
            public void onError(ApiError error) {

                showError(AppError.fromApiError(error));
            }

            @Override
            public void onSuccess(Object object) {

                Appointment createdAppointment = (Appointment) object;

                switch (eventType) {
                    case APPOINTMENT:

                        // The plural message is chosen for two or more dates, for example "x3"
                        // bookings; a single date gets the single message, with the count still
                        // passed.
                        showSuccess(dates.size() > 1
                                ? getString(R.string.form_create_event_success_appointment_recurring, dates.size())
                                : getString(R.string.form_create_event_success_appointment_single, dates.size()));

                        break;
                    case TIME_OFF:

                        showSuccess(dates.size() > 1
                                ? getString(R.string.form_create_event_success_time_off_recurring, dates.size())
                                : getString(R.string.form_create_event_success_time_off_single, dates.size()));

                        break;
                }

                // The created appointment is logged as a create_appointment event.
                if (createdAppointment != null && analytics != null) {

                    analytics.track(new CreateAppointmentEvent(createdAppointment));
                }
            }
        };

        if (barber == null) {

            callback.onError(ApiError.withMessage("Barber is null."));
        }

        else {

            // Posts to barbers/<id>/appointments for the form's barber.
            String path = "barbers/" + barber.id + "/appointments";

            JsonObject json = appointment.toJson().getAsJsonObject();

            if (!dates.isEmpty()) {

                JsonArray datesJson = new JsonArray();

                // Each date is sent as its ISO uuuu-MM-dd string from LocalDate.toString, in a
                // "dates" array next to the appointment's own date.
                for (LocalDate recurringDate : dates) {

                    datesJson.add(recurringDate.toString());
                }

                json.add("dates", datesJson);
            }

            // Prefer the barber's own time zone, falling back to the device's
            Address address = barber.address;

            ZoneId zoneId;

            String timeZone;

            // The zone is sent as its zone ID, as the fallback sends the device zone ID.
            if (address != null && (zoneId = address.timeZone) != null) {

                timeZone = zoneId.getId();
            }

            else {

                timeZone = TimeZone.getDefault().getID();
            }

            JsonElement timeZoneJson = new JsonPrimitive(timeZone);

            json.add("time_zone", timeZoneJson);

            // A failure is passed to the shared callback unchanged, so the API error reaches
            // showError.
            appointmentService.client.request(ApiMethod.POST, path, null, json, new ApiCallback<ApiResponse>() {

                @Override
                public void onError(ApiError error) {

                    callback.onError(error);
                }

                @Override
                public void onSuccess(ApiResponse response) {

                    // The created appointment is read back with the barber it was made for.
                    callback.onSuccess(new Appointment(response.body.getAsJsonObject(), barber, null));
                }
            });
        }
    }

    /**
     * True when a shop owner, not the barber, is booking; owners book only available times.
     */
    public final boolean isOwnerUser() {

        User user = authenticationManager.getAuthenticatedUser();

        // With no signed-in user this returns false.
        return user != null && user.type == User.Type.OWNER;
    }

    @Override
    public String getTitle() {

        return getString(R.string.form_create_event_title);
    }

    @Override
    public void onStart() {

        super.onStart();

        // Loads the form barber's appointments for conflict checks.
        appointmentService.getBarberAppointments(barber, null, new CreateEventAppointmentsCallback(this));
    }

    /**
     * Returns the start in minutes since midnight, or null when none is chosen yet. An appointment
     * reads the availability pill when the time type is AVAILABLE and the time row when it is
     * CUSTOM, and returns null before a time type is picked. Time off returns 0 when it is all day
     * and the time row otherwise.
     */
    public final Integer getStartTime() {

        switch ((EventType) eventTypeRow.value) {
            case APPOINTMENT:
                if (timeTypeRow.value == null) {

                    return null;
                }
                switch ((TimeType) timeTypeRow.value) {
                    case AVAILABLE:

                        return availabilityRow.value;
                    case CUSTOM:

                        return timeRow.value;
                }
                break;
            case TIME_OFF:

                break;
            default:

                return null;
        }

        // Only time off reaches this point, since every appointment case returns above.
        if (allDayRow.value) {

            return 0;
        }

        return timeRow.value;
    }

    /**
     * Returns the event length in minutes. An appointment adds up its checked services' durations,
     * so 30 and 15 minutes give 45, and an empty set gives 0. Time off returns 1439 when it is all
     * day, otherwise the duration row in minutes, or 0 when that row is unset.
     */
    public final int getDurationMinutes() {

        Duration.Unit unit = Duration.Unit.MINUTE;

        switch ((EventType) eventTypeRow.value) {
            case APPOINTMENT:

                if (services.isEmpty()) {

                    return 0;
                }

                return services.stream()

                        .map(service -> service.duration)

                        .reduce(Duration::add)

                        .get()

                        .totalIn(unit);
            case TIME_OFF:

                Boolean allDay = allDayRow.value;

                if (allDay != null && allDay) {

                    // One day is 1440 minutes, less one gives 1439, so an all-day block from 0
                    // ends at 1439. That stays below updateSummary's 1440 limit and matches its
                    // all-day check exactly.
                    return new Duration(1, Duration.Unit.DAY).totalIn(unit) - 1;
                }

                Duration duration = durationRow.value;

                return duration != null ? duration.totalIn(unit) : 0;
        }

        return 0;
    }

    /**
     * Fetches the barber's availability for the calendar date to fill the time pills. When no
     * availability applies (no date, time off, or a custom time), it clears availability and
     * empties the pills without calling the API. An error keeps the previous availability and only
     * rebuilds the pills from it.
     */
    public final void loadAvailability() {

        final LocalDate date = calendarRow.value;

        if (date == null || eventTypeRow.value == EventType.TIME_OFF || timeTypeRow.value == TimeType.CUSTOM) {

            availability = null;

            updateTimePills();

            return;
        }

        // The pill row shows a loading state until one of the callbacks below rebuilds it.
        availabilityRow.state = Loadable.State.LOADING;

        availabilityRow.refreshView();

        ApiCallback callback = new ApiCallback() {

            @Override
            public void onError(ApiError error) {

                // Do nothing if currentDate has changed
                if (!date.equals(calendarRow.value)) {

                    return;
                }

                CreateEventFormDialogFragment fragment = CreateEventFormDialogFragment.this;

                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {

                        updateTimePills();
                    }
                };

                if (fragment.getActivity() != null) {

                    // Results arrive off the UI thread, so both the field update and the redraw
                    // are posted to the activity; with no activity, the result is dropped.
                    fragment.getActivity().runOnUiThread(runnable);
                }
            }

            @Override
            public void onSuccess(Object object) {

                final Availability result = (Availability) object;

                // Do nothing if currentDate has changed
                if (!date.equals(calendarRow.value)) {

                    return;
                }

                CreateEventFormDialogFragment fragment = CreateEventFormDialogFragment.this;

                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {

                        availability = result;

                        updateTimePills();
                    }
                };

                if (fragment.getActivity() != null) {

                    fragment.getActivity().runOnUiThread(runnable);
                }
            }
        };

        barberService.getAvailability(barber, date, new ArrayList<>(), null, callback);
    }

    /**
     * Fetches availabilities for the calendar date and the same weekday each week up to one year
     * later, whatever the chosen interval or end date. The same conditions as loadAvailability
     * apply, plus a nonzero interval and an end date; otherwise availabilities is cleared and the
     * recurring pills are rebuilt without it. Stale responses are dropped in the same way.
     */
    public final void loadWeekAvailability() {

        final LocalDate date = calendarRow.value;

        if (date == null || recurringIntervalRow.value == null || recurringIntervalRow.value.isZero() || recurringEndDateRow.value == null
                || eventTypeRow.value == EventType.TIME_OFF || timeTypeRow.value == TimeType.CUSTOM) {

            availabilities = null;

            updateRecurringDates();

            return;
        }

        recurringDatesRow.state = Loadable.State.LOADING;

        recurringDatesRow.refreshView();

        barberService.getAvailabilities(barber, DateUtils.datesBetween(date, date.plusYears(1L), new Duration(1, Duration.Unit.WEEK)), new ArrayList<>(), null, new ApiCallback() {

            @Override
            public void onError(ApiError error) {

                // Do nothing if currentDate has changed
                if (!date.equals(calendarRow.value)) {

                    return;
                }

                CreateEventFormDialogFragment fragment = CreateEventFormDialogFragment.this;

                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {

                        updateRecurringDates();
                    }
                };

                if (fragment.getActivity() != null) {

                    fragment.getActivity().runOnUiThread(runnable);
                }
            }

            @Override
            public void onSuccess(Object object) {

                final Map<LocalDate, Availability> result = (Map<LocalDate, Availability>) object;

                // Do nothing if currentDate has changed
                if (!date.equals(calendarRow.value)) {

                    return;
                }

                CreateEventFormDialogFragment fragment = CreateEventFormDialogFragment.this;

                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {

                        // The map is replaced only on the UI thread, so updateRecurringDates never
                        // reads it halfway through a swap.
                        availabilities = result;

                        updateRecurringDates();
                    }
                };

                if (fragment.getActivity() != null) {

                    fragment.getActivity().runOnUiThread(runnable);
                }
            }
        });
    }

    /**
     * Shows the rows that belong to the current event type. With appointment and no time type
     * chosen yet, both the availability pills and the time row stay visible, because null equals
     * neither value. For time off, the time and duration rows follow the all-day switch. The
     * recurring rows are not touched here and keep their visibility for both types.
     */
    public final void updateFormVisibility() {

        Section servicesSection = findSection(SectionId.SERVICES.id());

        Section titleSection = findSection(SectionId.TITLE.id());

        Section clientInformationSection = findSection(SectionId.CLIENT_INFORMATION.id());

        switch ((EventType) eventTypeRow.value) {
            case APPOINTMENT:

                servicesSection.setHidden(false, true);

                titleSection.setHidden(true, true);

                timeTypeRow.setHidden(false);

                allDayRow.setHidden(true);

                availabilityRow.setHidden(timeTypeRow.value == TimeType.CUSTOM);

                timeRow.setHidden(timeTypeRow.value == TimeType.AVAILABLE);

                durationRow.setHidden(true);

                clientInformationSection.setHidden(false, true);

                break;
            case TIME_OFF:

                servicesSection.setHidden(true, true);

                titleSection.setHidden(false, true);

                timeTypeRow.setHidden(true);

                allDayRow.setHidden(false);

                availabilityRow.setHidden(true);

                timeRow.setHidden(allDayRow.value);

                durationRow.setHidden(allDayRow.value);

                clientInformationSection.setHidden(true, true);

                break;
        }
    }

    /**
     * Rebuilds the start-time pills from availability as two parallel arrays: minute values and
     * their short labels, in the same order. Start times are requested for the total duration, so
     * only starts that fit the booking are offered. A missing availability empties the row, and
     * either way the row ends in the loaded state.
     */
    public final void updateTimePills() {

        if (availability == null) {

            availabilityRow.setOptions(new Integer[] {}, new String[] {});

            availabilityRow.state = Loadable.State.LOADED;

            availabilityRow.refreshView();

            return;
        }

        List<Integer> times;

        if (services.isEmpty()) {

            times = availability.getStartTimes(0);
        }

        else {

            times = availability.getStartTimes(getDurationMinutes());
        }

        availabilityRow.setOptions(times.stream()

                .toArray(Integer[]::new),

                times.stream()

                        .map(time -> TimeFormat.formatTimeOfDay(time, TimeFormat.Style.SHORT))

                        .toArray(String[]::new));

        availabilityRow.state = Loadable.State.LOADED;

        availabilityRow.refreshView();
    }

    /**
     * Offers one pill per date from DateUtils.datesBetween(calendar date, end date, interval),
     * labelled with the localized medium date format. For time off or a custom time, the pills
     * start cleared for the user to pick. Without a start time or services, every pill is
     * selected. Otherwise the excluded set is computed first, so selectAll follows it.
     */
    public final void updateRecurringDates() {

        LocalDate date = calendarRow.value;

        Duration recurringInterval = recurringIntervalRow.value;

        LocalDate recurringEndDate = recurringEndDateRow.value;

        // Missing recurrence input empties the pills, which also gives clearForm and updateSummary
        // an empty selection.
        if (date == null || recurringInterval == null || recurringInterval.isZero() || recurringEndDate == null) {

            recurringDatesRow.setOptions(new LocalDate[] {}, new String[] {});

            recurringDatesRow.state = Loadable.State.LOADED;

            recurringDatesRow.refreshView();

            return;
        }

        List<LocalDate> dates = DateUtils.datesBetween(date, recurringEndDate, recurringInterval);

        recurringDatesRow.setOptions(dates.stream()

                .toArray(LocalDate[]::new),

                dates.stream()

                        .map(recurringDate -> recurringDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))

                        .toArray(String[]::new));

        if (eventTypeRow.value == EventType.TIME_OFF || timeTypeRow.value == TimeType.CUSTOM) {

            recurringDatesRow.clearSelection();

            recurringDatesRow.state = Loadable.State.LOADED;

            recurringDatesRow.refreshView();

            return;
        }

        if (getStartTime() == null || services.isEmpty()) {

            recurringDatesRow.selectAll();

            recurringDatesRow.state = Loadable.State.LOADED;

            recurringDatesRow.refreshView();

            return;
        }

        // Dates on which the chosen time is not available are excluded; every other date is
        // preselected.
        recurringDatesRow.setExcluded(dates.stream()

                .filter(new AppointmentPredicate(this, 3))

                .collect(Collectors.<LocalDate>toSet()));

        recurringDatesRow.selectAll();

        recurringDatesRow.state = Loadable.State.LOADED;

        recurringDatesRow.refreshView();
    }

    /**
     * Shows the date range, weekday, time range and conflict count in the summary view. The flag
     * passed with them is set when the time runs past midnight or any date conflicts.
     */
    public final void updateSummary() {

        Duration.Unit unit = Duration.Unit.MINUTE;

        LocalDate startDate = calendarRow.value;

        Integer startTime = getStartTime();

        int durationMinutes = getDurationMinutes();

        int appointments = 0;

        // Conflicts are counted only when there is a date, a start time and a nonzero duration;
        // otherwise the count stays 0.
        if (calendarRow.value != null && getStartTime() != null && getDurationMinutes() != 0) {

            List<LocalDate> dates = new ArrayList<>();

            Duration recurringInterval = recurringIntervalRow.value;

            LocalDate recurringEndDate = recurringEndDateRow.value;

            // The same date rule as clearForm is used, except that recurrence without an end date
            // leaves the list empty and the count at 0.
            if (recurringInterval == null || recurringInterval.isZero()) {

                dates.add(calendarRow.value);
            }

            else if (recurringEndDate != null) {

                dates.addAll(recurringDatesRow.getSelectedValues().stream().sorted().collect(Collectors.toList()));
            }

            startTime = getStartTime();

            final int conflictStart = startTime;

            // For example, a start of 540 and 45 minutes check each date for appointments that
            // overlap 540 to 585; the count is of dates, not of appointments.
            final int endTime = startTime + getDurationMinutes();

            // Count the dates on which the chosen time interval conflicts
            appointments = (int) dates.stream()

                    .filter(conflictDate -> this.appointments != null && this.appointments.get(conflictDate) != null
                            && this.appointments.get(conflictDate).stream().anyMatch(new TimeIntervalOverlapFilter(conflictStart, endTime)))

                    .count();
        }

        // With no date, the summary is cleared and nothing below runs.
        if (startDate == null) {

            summaryView.updateSummary(null, null, false);

            return;
        }

        // The title is a short numeric month/day/two-digit-year date.
        String title = startDate.format(DateTimeFormatter.ofPattern("M/d/yy"));

        String subtitle = null;

        Duration recurringInterval = recurringIntervalRow.value;

        // With recurrence and a selection, the title becomes the first-to-last selected range and
        // the subtitle gets the calendar date's short weekday plus the count, such as "(x3)".
        if (recurringInterval != null && !recurringInterval.isZero() && !recurringDatesRow.getSelectedValues().isEmpty()) {

            List<LocalDate> selectedDates = new ArrayList<>(recurringDatesRow.getSelectedValues());

            Collections.sort(selectedDates);

            title = selectedDates.get(DEFAULT_INDEX).format(DateTimeFormatter.ofPattern("M/d/yy"));

            if (selectedDates.size() > 1) {

                title = title + " - "
                        + selectedDates.get(selectedDates.size() - 1).format(DateTimeFormatter.ofPattern("M/d/yy"));
            }

            subtitle = startDate.format(DateTimeFormatter.ofPattern("E")) + " (x" + selectedDates.size() + ")";
        }

        boolean isInvalid = false;

        if (startTime != null) {

            String time = TimeFormat.formatTimeOfDay(startTime, TimeFormat.Style.SHORT);

            if (durationMinutes > 0) {

                time = time + " - " + TimeFormat.formatTimeOfDay(startTime + durationMinutes, TimeFormat.Style.SHORT);

                // Only the exact all-day block (start 0, 1439 minutes) is shown as the all-day
                // label.
                if (startTime == 0 && durationMinutes == new Duration(1, Duration.Unit.DAY).totalIn(unit) - 1) {

                    time = getString(R.string.form_create_event_summary_subtitle_all_day);
                }

                // An end at or past 1440 crosses midnight: a 23:00 start (1380) plus 90 minutes
                // gives 1470, so the invalid label replaces the time range.
                if (startTime + durationMinutes >= new Duration(1, Duration.Unit.DAY).totalIn(unit)) {

                    time = getString(R.string.form_create_event_summary_subtitle_invalid);

                    isInvalid = true;
                }
            }

            if (subtitle == null) {

                subtitle = startDate.format(DateTimeFormatter.ofPattern("E")) + ", " + time;
            }

            else {

                subtitle = subtitle + ", " + time;
            }
        }

        // With no start time, the subtitle is just the full weekday name of the calendar date.
        if (subtitle == null) {

            subtitle = startDate.format(DateTimeFormatter.ofPattern("EEEE"));
        }

        // One conflicting date gets the single message; two or more get the plural message with
        // the count.
        if (appointments == 1) {

            subtitle = subtitle + " " + getString(R.string.form_create_event_summary_subtitle_conflict_single);
        }

        else if (appointments > 1) {

            subtitle = subtitle + " "
                    + getString(R.string.form_create_event_summary_subtitle_conflict_multiple, appointments);
        }

        summaryView.updateSummary(title, subtitle, isInvalid || appointments > 0);
    }

    public enum EventType {

        APPOINTMENT,

        TIME_OFF
    }

    /**
     * AVAILABLE takes the start time from the availability pills; CUSTOM takes it from the free
     * time row.
     */
    public enum TimeType {

        AVAILABLE,

        CUSTOM
    }

    /**
     * Each id is the constant's ordinal, so inserting or reordering constants renumbers every
     * later id; the service rows' -1 lies outside this range.
     */
    public enum RowId implements FormId {

        EVENT_TYPE,

        TITLE,

        DATE,

        TIME_TYPE,

        ALL_DAY,

        AVAILABILITY,

        TIME,

        DURATION,

        RECURRING_INTERVAL,

        RECURRING_END_DATE,

        RECURRING_DATES,

        NAME,

        PHONE_NUMBER;

        @Override
        public int id() {

            return ordinal();
        }
    }

    /**
     * Section ids are also ordinals, starting at 0 like the row ids; they are looked up through
     * findSection rather than findRow.
     */
    public enum SectionId implements FormId {

        EVENT_TYPE,

        SERVICES,

        TITLE,

        DATE,

        TIME,

        CLIENT_INFORMATION;

        @Override
        public int id() {

            return ordinal();
        }
    }
}
