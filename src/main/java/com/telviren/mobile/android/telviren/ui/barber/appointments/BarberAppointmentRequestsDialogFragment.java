/*
 * Dialog that lists a barber's pending appointment requests and lets the barber confirm or decline
 * them. onCreateView builds the recycler view and adapter and registers this fragment as the
 * adapter listener. onContentViewReady then starts the first load, and every result comes back
 * through callback runnables that call showAppointments on the UI thread. The appointments list is
 * shared state: row clicks index into it by position, and callbacks remove answered requests and
 * redraw. While the fragment is started, status-update events trigger a fresh load.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BookingPreferences;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.extensions.StreamExtensionsKt;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar;
import com.telviren.mobile.android.telviren.utils.Loadable;

import icepick.State;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BarberAppointmentRequestsDialogFragment extends DialogFragment<BarberAppointmentRequestsDialogView>
        implements BarberAppointmentRequestsAdapter.Listener,
        AppointmentDialogFragment.Listener,
        RecurringAppointmentsDialogFragment.Listener {

    /**
     * The barber is set on the instance rather than through arguments; loadRequests and
     * onCreateView both read it, so it must be non-null.
     */
    public static BarberAppointmentRequestsDialogFragment newInstance(@NonNull Barber barber) {
        BarberAppointmentRequestsDialogFragment instance =
                new BarberAppointmentRequestsDialogFragment();
        instance.barber = barber;
        return instance;
    }

    public @Inject AppointmentService appointmentService;

    public @Inject EventBus eventBus;

    @State protected @NonNull Barber barber;

    /**
     * Null until the first result reaches showAppointments; after that it holds the deduplicated
     * list that row positions index into.
     */
    public @Nullable List<Appointment> appointments;

    @Override public final void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(getString(R.string.view_barber_appointment_requests_title));
    }

    @Override
    public final void onContentViewReady(@NonNull final BarberAppointmentRequestsDialogView view) {
        // The loading state is set only while no list exists yet; later calls keep the current
        // rows visible while the reload runs.
        if (appointments == null) view.setState(Loadable.State.LOADING);
        loadRequests();
    }

    public final void loadRequests() {
        // Asks only for REQUESTED appointments, from today's date in the barber's address time
        // zone. It falls back to the device zone when the address or its zone is missing.
        appointmentService.getFilteredBarberAppointments(
                barber,
                new Appointment.Status[] {Appointment.Status.REQUESTED},
                LocalDate.now(barber.address != null && barber.address.timeZone != null ? barber.address.timeZone : ZoneId.systemDefault()),
                null,
                new AppointmentRequestsCallback(this));
    }

    /**
     * Replaces the whole list: entries are deduplicated by id, then mapped to view models in the
     * same order, so row position and list index stay aligned. It reads contentView, so it must
     * run after onCreateView.
     */
    public final void showAppointments(List<Appointment> appointments) {
        this.appointments = StreamExtensionsKt.distinctBy(appointments.stream(), appointment -> appointment.id)
                .collect(Collectors.toList());
        BarberAppointmentRequestsDialogView view = this.contentView;
        BarberAppointmentRequestsAdapter adapter = view.getAdapter();
        adapter.appointments = this.appointments.stream()
                .map(appointment -> new BarberAppointmentViewModel(getContext(), appointment))
                .collect(Collectors.toList());
        adapter.rebuildItems();
        this.contentView.setState(Loadable.State.LOADED);
    }

    @Override public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Context context = getContext();
        BarberAppointmentRequestsDialogView view = new BarberAppointmentRequestsDialogView(context);
        BarberAppointmentRequestsAdapter adapter = new BarberAppointmentRequestsAdapter(context);
        adapter.appointments = new ArrayList<>();
        adapter.sections.add(BarberAppointmentRequestsAdapter.Section.APPOINTMENT_REQUESTS);
        view.setAdapter(adapter);
        view.showEmptyState(false);
        view.addDividerDecoration();
        this.contentView = view;
        // AppointmentClickListener casts this listener back to the fragment, so it must be this
        // instance.
        view.getAdapter().listener = this;
        BookingPreferences bookingPreferences = barber.bookingPreferences;
        // The empty-state text depends on whether the barber's booking preferences auto-confirm
        // requests; missing preferences count as not auto-confirming.
        this.contentView.showEmptyState(bookingPreferences != null && bookingPreferences.autoConfirm);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        getParentFragment();
    }

    @Override public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set for every later
        // lifecycle step.
        App.Companion.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
    }

    @Override public final void onStart() {
        super.onStart();
        // Registration spans start to stop, so events posted while stopped are not received.
        // registerIfNotRegistered keeps a repeated start from registering twice.
        eventBus.registerIfNotRegistered(this);
    }

    @Override public final void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override public final void onAppointmentChanged(Appointment appointment) {
        appointments.remove(appointment);
        showAppointments(appointments);
    }

    /**
     * Narrows the list to requests sharing the chosen recurring id, and a null id keeps those with
     * no recurring id. The others stay hidden until the next load.
     */
    @Override public final void onRecurringIdSelected(@Nullable String recurringId) {
        List<Appointment> appointments = this.appointments
                .stream()
                .filter(appointment -> Objects.equals(appointment.recurringId, recurringId))
                .collect(Collectors.toList());
        showAppointments(appointments);
    }

    /**
     * Each of the three subscribed events triggers a full reload on the main thread.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentStatusUpdatedEvent(@NonNull Event.AppointmentStatusUpdatedEvent event) {
        loadRequests();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentsStatusUpdatedEvent(@NonNull Event.AppointmentsStatusUpdatedEvent event) {
        loadRequests();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecurringAppointmentsRequestedEvent(@NonNull Event.RecurringAppointmentsRequestedEvent event) {
        loadRequests();
    }

}
