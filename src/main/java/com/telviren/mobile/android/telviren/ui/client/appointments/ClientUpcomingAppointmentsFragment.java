/*
 * Shows the client's upcoming appointments in three groups (requested, confirmed, and cancelled or
 * declined) in one list with empty, loading and error states. showAppointments splits the input by
 * status, maps each group to items with UpcomingAppointmentMapper and hands the three lists to the
 * adapter. It and showError both need the view from onCreateView. Appointment changes reported by
 * dialogs go to the parent, which reloads everything.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.client.appointments.adapters.ClientUpcomingAppointmentsAdapter;
import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import upcomingmapping.UpcomingAppointmentMapper;

public class ClientUpcomingAppointmentsFragment
        extends Fragment<ClientUpcomingAppointmentsView>
        implements ClientUpcomingAppointmentsAdapter.Listener, AppointmentDialogFragment.Listener {
    /**
     * The three status groups from the latest showAppointments call, replaced with new lists on
     * every call.
     */
    public ArrayList<Appointment> cancelledAppointments;

    public ArrayList<Appointment> confirmedAppointments;

    public Listener listener;

    public ArrayList<Appointment> requestedAppointments;

    /**
     * Requires a non-null list and an existing view. Each appointment goes into at most one group
     * by its status, and any other status is left out. For example, statuses REQUESTED, CONFIRMED,
     * DECLINED and CANCELLED give one requested, one confirmed and two cancelled entries.
     */
    public final void showAppointments(final List<Appointment> appointments) {
        final ArrayList<Appointment> requestedList = new ArrayList<>();
        final ArrayList<Appointment> confirmedList = new ArrayList<>();
        final ArrayList<Appointment> cancelledList = new ArrayList<>();
        for (final Appointment appointment : appointments) {
            if (appointment.status == Appointment.Status.REQUESTED) {
                requestedList.add(appointment);
            } else if (appointment.status == Appointment.Status.CONFIRMED) {
                confirmedList.add(appointment);
            } else if (appointment.status == Appointment.Status.CANCELLED ||
                    appointment.status == Appointment.Status.DECLINED) {
                cancelledList.add(appointment);
            }
        }

        // The fields are replaced only after all three lists are built, so all three always come
        // from the same input.
        requestedAppointments = requestedList;
        confirmedAppointments = confirmedList;
        cancelledAppointments = cancelledList;

        // The second mapper argument differs per group (0, 1 and 2), and the results go to the
        // adapter's requested, confirmed and revoked lists in that order.
        final List requestedItems = (List) requestedAppointments.stream().map(
                new UpcomingAppointmentMapper(this, 0)).
                collect(Collectors.toList());
        final List confirmedItems = (List) confirmedAppointments.stream().map(
                new UpcomingAppointmentMapper(this, 1)).
                collect(Collectors.toList());
        final List revokedItems = (List) cancelledAppointments.stream().map(
                new UpcomingAppointmentMapper(this, 2)).
                collect(Collectors.toList());
        final ClientUpcomingAppointmentsAdapter adapter = container.getAdapter();
        adapter.requestedAppointments = requestedItems;
        adapter.confirmedAppointments = confirmedItems;
        adapter.revokedAppointments = revokedItems;
        // rebuildItems runs after all three assignments, so the adapter rebuilds from a matching
        // set of groups.
        adapter.rebuildItems();

        container.setState(Loadable.State.LOADED);
    }

    public final void showError(final String error) {
        container.setError(error);
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        // The listener comes from the host activity when it implements Listener, otherwise from
        // the parent fragment. If neither implements it, the listener stays null.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        App.appComponent.inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        final ClientUpcomingAppointmentsView view =
                new ClientUpcomingAppointmentsView(getContext());
        final ClientUpcomingAppointmentsAdapter adapter =
                new ClientUpcomingAppointmentsAdapter(getContext());
        // The adapter starts with three empty lists, so it holds valid data before the first
        // showAppointments call.
        adapter.requestedAppointments = new ArrayList<>();
        adapter.confirmedAppointments = new ArrayList<>();
        adapter.revokedAppointments = new ArrayList<>();
        view.setAdapter(adapter);

        final RecyclerView.EmptyState emptyState = new RecyclerView.EmptyState();
        emptyState.titleText = view.getContext().getString(R.string.view_client_upcoming_appointments_empty_title);
        emptyState.subtitleText = view.getContext().getString(R.string.view_client_upcoming_appointments_empty_subtitle);
        view.setEmptyState(emptyState);

        this.container = view;
        view.getAdapter().listener = this;
        // The page stays in LOADING until the parent calls showAppointments or showError.
        this.container
                .setState(Loadable.State.LOADING);

        return this.container;
    }

    @Override
    public final void onAppointmentChanged(final Appointment object) {
        // A change is passed on by having the parent reload every appointment.
        if (listener != null) {
            ((ClientAppointmentsFragment) listener).loadAppointments();
        }
    }

    /**
     * Lets onAttach recognize a host; it adds no methods to the dialog listener.
     */
    public interface Listener extends AppointmentDialogFragment.Listener {
    }
}
