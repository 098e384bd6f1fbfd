/*
 * Shows one barber's appointments for the month around a chosen calendar date, plus a badge
 * counting requested appointments. Date changes, filter changes, dialog results and event-bus
 * events all lead to reloadAppointments followed by fetchRequestedAppointments. reloadAppointments
 * empties the month cache and asks AppointmentService for the whole month, and each API result is
 * posted to the UI thread through runOnUiThread. The toolbar action views and BarberScheduleView
 * are built in onCreateView, and the injected services must be in place from onCreate before any
 * fetch runs.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import com.telviren.mobile.android.telviren.utils.Loadable;

import com.telviren.mobile.android.telviren.eventbus.Event;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import adapters.AppointmentViewModelMapper;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.preferences.CalendarPreferences;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment;
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView;
import com.telviren.mobile.android.telviren.utils.Icon;

import icepick.State;

import java.time.LocalDate;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mappers.AppointmentKeyMapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BarberScheduleFragment extends TabBarFragment<BarberScheduleView> implements
        BarberScheduleView.Listener, AppointmentDialogFragment.Listener,
        BarberAppointmentRequestsDialogFragment.Listener, FormDialogFragment.Listener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Kept across recreation by the Icepick companion class; every appointment request depends on
     * it.
     */
    @State
    protected Barber barber;

    public AppointmentService appointmentService;

    public CalendarPreferences calendarPreferences;

    public EventBus eventBus;

    // Appointments per day, cached per month (keyed by the first day of the month)
    public HashMap<LocalDate, Map<LocalDate, List<Appointment>>> appointmentsCache = new HashMap<>();

    public MenuItemActionView calendarBellActionView;

    public MenuItemActionView slidersActionView;

    /**
     * Use this factory rather than the constructor so the barber is set before the fragment's
     * state is first saved.
     */
    public static BarberScheduleFragment newInstance(Barber barber) {
        BarberScheduleFragment fragment = new BarberScheduleFragment();
        fragment.barber = barber;
        return fragment;
    }

    /**
     * The badge shows how many distinct keys AppointmentKeyMapper produces, not the raw list size,
     * so appointments that map to the same key count once; for example, three appointments where
     * two share a key give a badge of 2.
     */
    public static void updateRequestsBadge(BarberScheduleFragment fragment, List<Appointment> appointments) {
        fragment.calendarBellActionView.setBadgeNumber((int) appointments.stream()
                .map(new AppointmentKeyMapper(17)).distinct().count());
    }

    @Override
    public final void onAppointmentChanged(Appointment appointment) {
        reloadAppointments();
        fetchRequestedAppointments();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection fills appointmentService, calendarPreferences and eventBus before the base
        // onCreate runs.
        App.appComponent.inject(this);
        super.onCreate(savedInstanceState);
        // Without this, Android never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The plus item gets a new action view each time the menu is built, while the sliders and
        // bell items reuse the views that onCreateView created, so those views keep their state,
        // such as the badge and the bold icon, when the menu is rebuilt.
        Icon plusIcon = new Icon(R.drawable.icon_line_plus);
        MenuItem plusMenuItem = menu.add(plusIcon.toString());
        plusMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuActionListener onPlusClickListener = new MenuActionListener(this, 0);
        MenuItemActionView plusActionView = new MenuItemActionView(getContext(), plusIcon,
                onPlusClickListener);
        plusMenuItem.setActionView(plusActionView);

        MenuItem messagesMenuItem = menu.add(new Icon(R.drawable.icon_line_sliders).toString());
        messagesMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        messagesMenuItem.setActionView(slidersActionView);

        MenuItem notificationsMenuItem = menu.add(new Icon(R.drawable.icon_line_calendar_bell).toString());
        notificationsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        notificationsMenuItem.setActionView(calendarBellActionView);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        {
            Context view = this.getContext();

            Icon icon = new Icon(R.drawable.icon_line_calendar_bell);
            MenuActionListener onClickListener = new MenuActionListener(this, 1);
            this.calendarBellActionView = new MenuItemActionView(view, icon, onClickListener);
        }

        {
            Context view = this.getContext();

            // The bold sliders icon marks that at least one status filter is switched off;
            // onFormDialogDismissed recomputes it the same way.
            Icon icon = new Icon(this.hasFilterPreferences()
                    ? R.drawable.icon_bold_sliders : R.drawable.icon_line_sliders);
            MenuActionListener onClickListener = new MenuActionListener(this, 2);
            this.slidersActionView = new MenuItemActionView(view, icon, onClickListener);
        }

        {
            BarberScheduleView view = new BarberScheduleView(this.getContext());
            // contentView is the field every later method reads, so it has to be set before any
            // date or listener callback can run.
            this.contentView = view;
            view.setListener(this);
        }

        return contentView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecurringAppointmentsRequestedEvent(
            Event.RecurringAppointmentsRequestedEvent recurringAppointmentRequestedEvent) {
        reloadAppointments();
        fetchRequestedAppointments();
    }

    @Override
    public final void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public final String getScreenTitle() {
        return getString(R.string.view_barber_appointments_title);
    }

    @Override
    public final void onSelectedDateChanged() {
        LocalDate selectedDate = contentView.getSelectedDate();

        // This check runs before reloadAppointments empties the cache, so the loading spinner
        // appears only when the newly selected month had not been cached yet.
        Map<LocalDate, List<Appointment>> appointmentsForMonth = getAppointmentsForMonth(
                selectedDate);

        if (appointmentsForMonth == null) {
            contentView.setState(Loadable.State.LOADING);
        }

        reloadAppointments();
        fetchRequestedAppointments();
    }

    @Override
    public final void onStatusFilterChanged(String status) {
        reloadAppointments();
        fetchRequestedAppointments();
    }

    /**
     * When the month is cached, the view updates right away with that day's list, or with an empty
     * list if the day has no entry. When the month is not cached, the view shows the loading state
     * and requests the month without the reload flag.
     */
    public final void showAppointmentsForDate(LocalDate date) {
        Map<LocalDate, List<Appointment>> appointmentsForMonth = getAppointmentsForMonth(date);
        if (appointmentsForMonth == null) {
            contentView.setState(Loadable.State.LOADING);
            boolean resetCache = false;
            fetchAppointments(date, resetCache);
        } else {
            List<Appointment> appointmentsForDay = appointmentsForMonth.get(date);
            if (appointmentsForDay == null) {
                appointmentsForDay = new ArrayList<>();
            }

            // setAppointments keeps the view's current state, so these rows become visible only
            // once the state is LOADED.
            contentView.setAppointments(appointmentsForDay.stream()
                    .map(new AppointmentViewModelMapper(this, 1)).collect(Collectors.toList()));
        }
    }

    /**
     * The cache key is the first day of the date's month, so any date in a month, such as the
     * 17th, looks up the same entry as the 1st. A null date or null cache returns null, just as a
     * missing month does.
     */
    public final Map<LocalDate, List<Appointment>> getAppointmentsForMonth(LocalDate date) {
        Map<LocalDate, List<Appointment>> appointmentsForMonth = null;
        if (date != null && this.appointmentsCache != null) {
            LocalDate month = date.withDayOfMonth(1);
            appointmentsForMonth = appointmentsCache.get(month);
        }
        return appointmentsForMonth;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentStatusUpdatedEvent(
            Event.AppointmentStatusUpdatedEvent appointmentStatusUpdatedEvent) {
        reloadAppointments();
        fetchRequestedAppointments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentsStatusUpdatedEvent(
            Event.AppointmentsStatusUpdatedEvent appointmentsStatusUpdatedEvent) {
        reloadAppointments();
        fetchRequestedAppointments();
    }

    @Override
    public final void onFormDialogDismissed(FormDialogFragment formDialogFragment) {
        slidersActionView.setIcon(new Icon(this.hasFilterPreferences()
                ? R.drawable.icon_bold_sliders : R.drawable.icon_line_sliders));
        reloadAppointments();
        fetchRequestedAppointments();
    }

    /**
     * Any of the five status keys being false counts as an active filter; only when all five are
     * true does this return false.
     */
    public final boolean hasFilterPreferences() {
        return !calendarPreferences.getBoolean(CalendarPreferences.Key.REQUESTED) ||
                !calendarPreferences.getBoolean(CalendarPreferences.Key.CANCELLED) ||
                !calendarPreferences.getBoolean(CalendarPreferences.Key.CONFIRMED) ||
                !calendarPreferences.getBoolean(CalendarPreferences.Key.COMPLETED) ||
                !calendarPreferences.getBoolean(CalendarPreferences.Key.NO_SHOW);
    }

    public final void reloadAppointments() {
        // Every cached month is dropped, not only the selected one, and the reload flag is passed
        // to the callback.
        appointmentsCache = new HashMap<>();
        fetchAppointments(contentView.getSelectedDate(), true);
    }

    /**
     * A null date falls back to today. The request always covers a whole month; a date in a 30-day
     * month gives the 1st through the 30th, and the dates are sent as ISO yyyy-MM-dd strings. The
     * unchanged requested date and the reload flag go to AppointmentsLoadedRunnable.
     */
    public final void fetchAppointments(LocalDate date, boolean reload) {
        LocalDate selectedDate = date;
        if (selectedDate == null) {
            selectedDate = LocalDate.now();
        }
        LocalDate startDate = selectedDate.withDayOfMonth(1);
        LocalDate endDate = selectedDate.withDayOfMonth(selectedDate.lengthOfMonth());
        // selectedDate is reassigned above and so cannot be captured by the anonymous callback;
        // this copy is effectively final and can be.
        LocalDate requestedDate = selectedDate;
        ApiCallback<List<Appointment>> callback = new ApiCallback<List<Appointment>>() {
            @Override
            public void onError(ApiError apiError) {
                ErrorRunnable onErrorRunnable = new ErrorRunnable(this, 1);
                BarberScheduleFragment.this.runOnUiThread(onErrorRunnable);
            }

            @Override
            public void onSuccess(List<Appointment> appointments) {
                AppointmentsLoadedRunnable onSuccessCallback = new AppointmentsLoadedRunnable(this, appointments, requestedDate, reload);
                BarberScheduleFragment.this.runOnUiThread(onSuccessCallback);
            }
        };
        // With no barber, the error path runs synchronously on the calling thread, but it still
        // posts its work through runOnUiThread like a network failure would.
        if (barber == null) {
            callback.onError(ApiError.fromMessage("Barber is null."));
        } else {
            JsonObject params = new JsonObject();
            if (startDate != null) {
                params.addProperty("start_date", startDate.toString());
            }
            if (endDate != null) {
                params.addProperty("end_date", endDate.toString());
            }
            appointmentService.getAppointments(barber, params, callback);
        }
    }

    /**
     * The request asks only for REQUESTED appointments, and its third argument is today's date in
     * the barber's own time zone rather than the device's. The successful list goes to
     * AppointmentsRequestedCallback on the UI thread.
     */
    public final void fetchRequestedAppointments() {
        appointmentService.getAppointmentsByStatus(barber, new Appointment.Status[]{Appointment.Status.REQUESTED},
                              barber.timeZone.today(), null, new ApiCallback<List<Appointment>>() {
                    @Override
                    public void onError(ApiError apiError) {
                        ErrorRunnable onErrorCallback = new ErrorRunnable(this, 2);
                        BarberScheduleFragment.this.runOnUiThread(onErrorCallback);
                    }

                    @Override
                    public void onSuccess(List<Appointment> appointments) {
                        AppointmentsRequestedCallback onSuccessCallback = new AppointmentsRequestedCallback(this, appointments, 5);
                        BarberScheduleFragment.this.runOnUiThread(onSuccessCallback);
                    }
                });
    }
}
