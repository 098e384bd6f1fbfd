/*
 * Shows one barber's relation with one client. The dialog loads the relation, binds its view model
 * and phone numbers into the adapter, then loads the pair's appointments and splits them into
 * upcoming and past lists. Fields marked @State survive recreation, so a restored relation is
 * bound again without fetching it. Edits from the contact callback and the notes watcher change
 * barberClientRelation and set needsUpdate, and onStop sends the relation. Appointment events from
 * the bus and callbacks from child appointment dialogs each start a fresh appointment fetch.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import com.telviren.mobile.android.telviren.utils.Loadable;

import com.telviren.mobile.android.telviren.eventbus.Event;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import barber.clientrelations.ClientRelationMapper;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.UpdateBarberClientRelationEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.api.services.BarberClientRelationService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar;
import com.telviren.mobile.android.telviren.utils.DateUtils;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

import icepick.State;

import javax.inject.Inject;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment acts as listener for its adapter and for both child appointment dialogs, and each
 * child dialog callback leads to refreshAppointments.
 */
public class BarberClientRelationDialogFragment extends DialogFragment<BarberClientRelationView>
    implements BarberClientRelationAdapter.Listener, AppointmentDialogFragment.Listener,
               RecurringAppointmentsDialogFragment.Listener {

    @Inject
    public EventBus eventBus;

    /**
     * Set in onAttach from the first of activity, host fragment or parent fragment that implements
     * Listener; it stays null if none of them does.
     */
    public Listener listener;

    @Inject
    public BarberClientRelationService barberClientRelationService;

    @Inject
    public AppointmentService appointmentService;

    @State
    protected Barber barber;

    @State
    protected Client client;

    /**
     * True while local edits to barberClientRelation have not been sent; onStop reads it and
     * clears it.
     */
    @State
    protected boolean needsUpdate;

    /**
     * Null until a fetch returns a relation or saved state restores one; onContentViewReady uses
     * it to choose between binding and fetching.
     */
    @State
    protected BarberClientRelation barberClientRelation;

    @State
    protected ArrayList<Appointment> upcomingAppointments;

    @State
    protected ArrayList<Appointment> pastAppointments;

    /**
     * Working copy of the relation's numbers, one per adapter row. After binding a non-null
     * relation it holds at least one entry, with null standing for an empty row.
     */
    @State
    protected ArrayList<PhoneNumber> phoneNumbers;

    /**
     * Sets only the barber, the client and empty defaults; the relation and both appointment lists
     * stay null until onContentViewReady fills them.
     */
    public static BarberClientRelationDialogFragment newInstance(final Barber barber,
                                                                 final Client client) {
        final BarberClientRelationDialogFragment fragment
            = new BarberClientRelationDialogFragment();
        fragment.barber = barber;
        fragment.client = client;

        fragment.phoneNumbers = new ArrayList<>();
        fragment.needsUpdate = false;
        return fragment;
    }

    @Override
    public final void setupToolbar(final Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(getString(R.string.view_barber_client_relation_title));
    }

    @Override
    public final void onContentViewReady(final BarberClientRelationView view) {
        // A relation restored from saved state is bound directly, and only the appointments are
        // fetched again.
        if (barberClientRelation != null) {
            bindBarberClientRelation(barberClientRelation);
            refreshAppointments();
        } else {
            view.setState(Loadable.State.LOADING);
            // The result is bound through runOnUi, while the appointment fetch starts straight
            // from the callback.
            barberClientRelationService.getBarberClientRelation(barber, client,
                new ApiCallback<BarberClientRelation>() {

                    @Override
                    public void onSuccess(final BarberClientRelation barberClientRelation) {
                        runOnUi(new BarberClientRelationResultRunnable(BarberClientRelationDialogFragment.this, barberClientRelation, 0));
                        // A null relation is still bound, as an empty view, but no appointments
                        // are fetched for it.
                        if (barberClientRelation != null) {
                            refreshAppointments();
                        }
                    }

                    @Override
                    public void onError(final ApiError error) {
                        runOnUi(new BarberClientRelationCallbackRunnable(BarberClientRelationDialogFragment.this, 0));
                    }
                });
        }
    }

    /**
     * Fetches every appointment between this barber and client again and hands the whole list to
     * runOnUi for binding; there is no partial update.
     */
    public final void refreshAppointments() {
        appointmentService.getBarberClientAppointments(barber, client,
            new ApiCallback<List<Appointment>>() {

                @Override
                public void onSuccess(final List<Appointment> appointments) {
                    runOnUi(new BarberClientRelationResultRunnable(BarberClientRelationDialogFragment.this, appointments, 1));
                }

                @Override
                public void onError(final ApiError error) {
                    runOnUi(new BarberClientRelationCallbackRunnable(BarberClientRelationDialogFragment.this, 1));
                }
            });
    }

    /**
     * Replaces both lists instead of appending to them, so repeated refreshes never duplicate
     * entries. contentView must already be set for the adapter lookup.
     */
    public static void bindAppointments(final BarberClientRelationDialogFragment fragment,
                                        final List appointments) {
        fragment.upcomingAppointments = new ArrayList<>();
        fragment.pastAppointments = new ArrayList<>();

        // Each appointment goes into exactly one list, chosen by its start time alone.
        for (final Appointment appointment : (List<Appointment>) appointments) {
            if (DateUtils.isPast(appointment.startTime)) {
                fragment.pastAppointments.add(appointment);
            } else {
                fragment.upcomingAppointments.add(appointment);
            }
        }

        // Only the past list is reversed. For example, if the service returns A, B, C, D and A and
        // B are past, past becomes B, A and upcoming stays C, D.
        Collections.reverse(fragment.pastAppointments);

        // Each list is mapped to adapter items with its own mapper mode, so the adapter gets item
        // lists rather than appointments.
        final List upcomingItems = (List) fragment.upcomingAppointments.stream()
            .map(new ClientRelationMapper(fragment, 2))
            .collect(Collectors.toList());
        final List pastItems = (List) fragment.pastAppointments.stream()
            .map(new ClientRelationMapper(fragment, 3))
            .collect(Collectors.toList());
        final BarberClientRelationAdapter adapter = fragment.contentView.getAdapter();
        adapter.upcomingAppointments = upcomingItems;
        adapter.pastAppointments = pastItems;
        // A single rebuild after both lists are assigned, so the adapter never shows a new
        // upcoming list next to an old past list.
        adapter.rebuildItems();
    }

    /**
     * Stores the relation, sets the adapter's view model, seeds phoneNumbers from the relation,
     * maps them to rows and marks the view loaded. The adapter is rebuilt twice, once after the
     * view model changes and once after the numbers change.
     */
    public final void bindBarberClientRelation(final BarberClientRelation barberClientRelation) {
        this.barberClientRelation = barberClientRelation;

        // A null relation clears the view model and leaves phoneNumbers empty, so no number row is
        // mapped.
        if (barberClientRelation == null) {
            final BarberClientRelationAdapter adapter = contentView.getAdapter();
            adapter.viewModel = null;
            adapter.rebuildItems();
            phoneNumbers = new ArrayList<>();
        } else {
            final BarberClientRelationAdapter adapter = contentView.getAdapter();
            adapter.viewModel = new BarberClientRelationViewModel(getContext(), barberClientRelation);
            adapter.rebuildItems();
            // Each stored number is wrapped in a new PhoneNumber, so the working list changes only
            // when the contact callback writes it back. A relation without barberRelation yields
            // an empty list.
            phoneNumbers = barberClientRelation.barberRelation == null ? new ArrayList<>() :
                barberClientRelation.barberRelation.phoneNumbers.stream().map(PhoneNumber::new)
                    .collect(Collectors.toCollection(ArrayList::new));
            // An empty list gets one null entry so one blank number row appears. For example, no
            // stored numbers gives [null], while two stored numbers give both entries and no null.
            if (phoneNumbers.isEmpty()) {
                phoneNumbers.add(null);
            }
        }

        final BarberClientRelationAdapter adapter = contentView.getAdapter();
        adapter.phoneNumbers = (List) phoneNumbers.stream()
            .map(new ClientRelationMapper(this, 0))
            .collect(Collectors.toList());
        adapter.rebuildItems();
        // Loaded is set for a null relation as well, which replaces the loading state shown during
        // the fetch.
        contentView.setState(Loadable.State.LOADED);
    }

    /**
     * Runs on the main thread, and only between onStart and onStop while the fragment is
     * registered on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentStatusUpdatedEvent(final Event.AppointmentStatusUpdatedEvent event) {
        refreshAppointments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentsStatusUpdatedEvent(final Event.AppointmentsStatusUpdatedEvent event) {
        refreshAppointments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecurringAppointmentsRequestedEvent(final Event.RecurringAppointmentsRequestedEvent event) {
        refreshAppointments();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        // The order of the checks decides which host is used when more than one of them implements
        // Listener.
        if (getActivity() instanceof Listener) {
            listener = (Listener) getActivity();

        } else if (getHostFragment() instanceof Listener) {
            listener = (Listener) getHostFragment();

        } else if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Injection comes first, so eventBus and both services are set before any later lifecycle
        // method uses them.
        App.appComponent.inject(this);
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        final Context context = getContext();
        final BarberClientRelationView contentView = new BarberClientRelationView(context);
        // The adapter starts with empty lists so it can rebuild before any data arrives.
        final BarberClientRelationAdapter adapter = new BarberClientRelationAdapter(context);
        adapter.phoneNumbers = new ArrayList<>();
        adapter.upcomingAppointments = new ArrayList<>();
        adapter.pastAppointments = new ArrayList<>();
        contentView.setAdapter(adapter);
        // contentView is assigned before super.onCreateView, and every later bind reaches the
        // content view through this field.
        this.contentView = contentView;
        // The fragment becomes the adapter's listener; the notes watcher casts that listener back
        // to this fragment.
        contentView.getAdapter().listener = this;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering only if not yet registered keeps a second onStart from registering the
        // fragment twice.
        eventBus.registerIfNotRegistered(this);
    }

    @Override
    public final void onStop() {
        super.onStop();

        eventBus.unregister(this);

        // Pending edits are sent once per stop. needsUpdate is cleared when the request is sent and
        // set again on error so the next stop retries, and analytics is tracked when the request
        // is sent, not when it succeeds.
        if (needsUpdate) {
            needsUpdate = false;
            barberClientRelationService.updateBarberClientRelation(new ApiCallback<BarberClientRelation>() {
                @Override
                public void onSuccess(final BarberClientRelation result) {}

                @Override
                public void onError(final ApiError error) {
                    needsUpdate = true;
                }
            }, barberClientRelation);
            analytics.track(new UpdateBarberClientRelationEvent(barberClientRelation));
        }
    }

    /**
     * A child appointment dialog reports a change here, and the whole appointment list is fetched
     * again instead of being patched.
     */
    @Override
    public final void onAppointmentChanged(final Appointment appointment) {
        refreshAppointments();
    }

    @Override
    public final void onRecurringIdSelected(final String recurringId) {
        refreshAppointments();
    }

    /**
     * Declares no methods; onAttach only records which host implements it.
     */
    public interface Listener {}
}
