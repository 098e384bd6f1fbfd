/*
 * Shows a barber's appointments in a calendar and a day schedule, and keeps them current.
 * Lifecycle callbacks inject the services, build the menu action views and the view, and register
 * with the event bus between onStart and onStop. Every trigger (refresh, the dialog callbacks, the
 * status and recurring-request events, and a closed form) calls loadAppointments, which fetches
 * for the current user and posts the result to the UI thread. showAppointmentsOn turns the
 * appointments stored for one date into schedule events and updates the view's count and
 * visibility. The sliders icon shows whether the calendar preferences hide any category.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Collectors;
import com.annimon.stream.function.Function;
import com.annimon.stream.iterator.LazyIterator;
import com.annimon.stream.operator.ObjMap;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.preferences.CalendarPreferences;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment;
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView;
import com.telviren.mobile.android.telviren.utils.Icon;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;

public class BarberAppointmentsFragment extends TabBarFragment<BarberAppointmentsView>
        implements BarberAppointmentsView.Listener, AppointmentDialogFragment.Listener,
        BarberAppointmentRequestsDialogFragment.Listener, FormDialogFragment.Listener {

    public static final int DEFAULT_STATE_INDEX = 0;

    /**
     * Assigned in onCreate from the app component, like eventBus, calendarPreferences and
     * appointmentService below.
     */
    public AuthenticationManager authenticationManager;

    public EventBus eventBus;

    public CalendarPreferences calendarPreferences;

    public AppointmentService appointmentService;

    /**
     * Built in onCreateView and reused by onCreateOptionsMenu as the calendar-bell menu item's
     * view.
     */
    public MenuItemActionView calendarBellActionView;

    /**
     * Kept as a field so onFormClosed can swap its icon between the line and bold sliders
     * drawables.
     */
    public MenuItemActionView slidersActionView;

    /**
     * Appointments grouped by day. refresh and showAppointmentsOn treat null as nothing loaded
     * yet, and treat a date with no key as a day with no appointments.
     */
    public Map<LocalDate, List<Appointment>> appointmentsByDate;

    @NonNull
    @Override
    public String getTitle() {
        return getString(R.string.view_barber_appointments_title);
    }

    @Override
    public void refresh() {
        // Only the first load shows the progress bar. Once data exists, later refreshes leave the
        // current schedule visible until the new result arrives.
        if (appointmentsByDate == null) {
            appointmentsView.setState(Loadable.State.LOADING);
        }

        loadAppointments();
    }

    // True when any appointment category is hidden by the calendar display preferences.
    public final boolean hasNonDefaultPreferences() {
        return !calendarPreferences.isCancelledShown() ||
                !calendarPreferences.isBlockedShown() || !calendarPreferences.isPendingShown() ||
                !calendarPreferences.isConfirmedShown() || !calendarPreferences.isCompletedShown();
    }

    public final void loadAppointments() {
        // The cast throws ClassCastException if the signed-in user is not a Barber. Both callback
        // branches post their runnable to the host activity's UI thread.
        appointmentService.fetchAppointments((Barber) authenticationManager.currentUser,
                                             new ApiCallback<List<Appointment>>() {
                                                 @Override
                                                 public void onError(final ApiError error) {
                                                     Fragment fragment = BarberAppointmentsFragment.this;
                                                     ErrorRunnable runnable = new ErrorRunnable(this);
                                                     // If the fragment has no host activity when the
                                                     // response arrives, the error runnable is never
                                                     // posted.
                                                     if (fragment.getHostActivity() != null) {
                                                         fragment.getHostActivity().runOnUiThread(runnable);
                                                     }
                                                 }

                                                 @Override
                                                 public void onSuccess(
                                                         final List<Appointment> appointments) {
                                                     Fragment fragment = BarberAppointmentsFragment.this;
                                                     SuccessRunnable runnable =
                                                             new SuccessRunnable(this, appointments);
                                                     // This is the same guard as in onError: without a
                                                     // host activity, the fetched list is discarded.
                                                     if (fragment.getHostActivity() != null) {
                                                         fragment.getHostActivity().runOnUiThread(runnable);
                                                     }
                                                 }
                                             });
    }

    public void showAppointmentsOn(final LocalDate date) {
        // Before any load, the schedule is cleared and the count is set to zero. Re-applying the
        // current state then makes a LOADED view show the empty-state panel instead of the
        // schedule.
        if (appointmentsByDate == null) {
            ArrayList emptyEvents = new ArrayList<>();
            appointmentsView.scheduleView.setEvents(emptyEvents);
            appointmentsView.appointmentCount = emptyEvents.size();
            appointmentsView.setState(appointmentsView.state);
            return;
        }

        final List<Appointment> appointments = appointmentsByDate.get(date);
        // A date with no entry yields an empty list rather than null, so the mapping below always
        // has a source.
        List<Appointment> source = appointments == null ? new ArrayList<>() : appointments;

        // Map each appointment to a schedule event and collect the results into a list.
        ObjMap mapped = new ObjMap(new LazyIterator(source), new AppointmentDateMapper(this));
        // The container comes from collector.a.get(), and each mapped event is passed with it to
        // collector.b. collector.c, when non-null, is applied to produce the final value, which is
        // cast to List.
        Collectors.CollectorsImpl collector = (Collectors.CollectorsImpl) Collectors.b();
        Object container = collector.a.get();
        while (mapped.hasNext()) {
            Object event = mapped.next();
            collector.b.accept(container, event);
        }
        Function finisher = collector.c;
        List events = (List) (finisher != null ? finisher.apply(container) : container);

        // appointmentCount must be set before setState, because in the LOADED branch the view
        // picks the schedule for a non-zero count and the empty state for zero. For example, 3
        // events show the schedule and 0 show the empty-state panel.
        appointmentsView.scheduleView.setEvents(events);
        appointmentsView.appointmentCount = events.size();
        appointmentsView.setState(appointmentsView.state);
    }

    @Override
    public void onAppointmentChanged(final Appointment appointment) {
        // Any change from the appointment dialog triggers a full refetch rather than an edit of
        // appointmentsByDate in place.
        loadAppointments();
    }

    @Override
    public void onAppointmentIdChanged(final String appointmentId) {
        loadAppointments();
    }

    /**
     * ThreadMode.MAIN has the event bus deliver this on the main thread. It only arrives while the
     * fragment is registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentStatusUpdatedEvent(final Event.AppointmentStatusUpdatedEvent event) {
        loadAppointments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentsStatusUpdatedEvent(final Event.AppointmentsStatusUpdatedEvent event) {
        loadAppointments();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Dependencies are taken from the app component before super.onCreate. This way
        // onCreateView, which reads calendarPreferences, and onStart, which registers with
        // eventBus, find them already set.
        DaggerAppComponent component = (DaggerAppComponent) App.appComponent;
        fragmentDependency = component.fragmentDependencyProvider.get();
        authenticationManager = component.authenticationManagerProvider.get();
        eventBus = component.eventBusProvider.get();
        calendarPreferences = component.getCalendarPreferences();
        appointmentService = component.getAppointmentService();

        super.onCreate(savedInstanceState);

        // Without this call, the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        // Each item's title is the drawable resource id turned into a string. The visible icon
        // comes from the custom action view.
        MenuItem addAppointment = menu.add(String.valueOf(R.drawable.icon_line_plus));
        addAppointment.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        addAppointment.setActionView(new MenuItemActionView(getContext(),
                                                            new Icon(R.drawable.icon_line_plus),
                                                            new AddAppointmentClickListener(this)));

        // slidersActionView and calendarBellActionView are assigned only in onCreateView, so these
        // two items reuse those instances instead of creating new ones.
        MenuItem displayPreferences = menu.add(String.valueOf(R.drawable.icon_line_sliders));
        displayPreferences.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        displayPreferences.setActionView(slidersActionView);

        MenuItem appointmentRequests = menu.add(String.valueOf(R.drawable.icon_line_calendar_bell));
        appointmentRequests.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        appointmentRequests.setActionView(calendarBellActionView);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        CalendarBellClickListener calendarBellListener
                = new CalendarBellClickListener(this);

        calendarBellActionView = new MenuItemActionView(getContext(),
                                                        new Icon(R.drawable.icon_line_calendar_bell),
                                                        calendarBellListener);

        SlidersClickListener settingsListener
                = new SlidersClickListener(this);

        // Bold sliders appear when any appointment category is hidden, and line sliders when all
        // are shown. onFormClosed recomputes the same choice.
        final @DrawableRes
        int drawableId = hasNonDefaultPreferences() ? R.drawable.icon_bold_sliders : R.drawable
                .icon_line_sliders;

        slidersActionView = new MenuItemActionView(getContext(), new Icon(drawableId),
                                                   settingsListener);

        // A new appointmentsView is created on each view creation, so both listeners are attached
        // to its fresh calendar and schedule views.
        appointmentsView = new BarberAppointmentsView(getContext());

        appointmentsView.calendarView.setListener(new CalendarDateListener(this));

        appointmentsView.scheduleView.setListener(new ScheduleEventListener(this));

        return appointmentsView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecurringAppointmentsRequestedEvent(
            final Event.RecurringAppointmentsRequestedEvent event) {
        loadAppointments();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairing this with unregister in onStop means the @Subscribe handlers here fire only
        // while the fragment is started.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onFormClosed(final FormDialogFragment dialogFragment) {
        // A closed form may have changed the calendar preferences, so the sliders icon is
        // recomputed and the appointments are reloaded.
        final @DrawableRes
        int drawableId = hasNonDefaultPreferences() ? R.drawable.icon_bold_sliders : R.drawable
                .icon_line_sliders;

        slidersActionView.setIcon(new Icon(drawableId));

        loadAppointments();
    }

}
