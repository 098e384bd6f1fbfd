/*
 * Shows the client's past appointments as a list with empty, loading and error states. The parent
 * supplies data through showAppointments or an error through showError, and both need the view
 * built in onCreateView. Appointment changes reported by dialogs go back to the parent, which then
 * reloads everything.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mapping.ViewModelMapper;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.client.appointments.adapters.ClientPastAppointmentsAdapter;
import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.util.stream.Collectors;

import java.util.List;

public class ClientPastAppointmentsFragment
        extends Fragment<ClientPastAppointmentsView>
        implements ClientPastAppointmentsAdapter.Listener, AppointmentDialogFragment.Listener {
    public List<Appointment> appointments;

    public Listener listener;

    /**
     * Requires a non-null list and an existing view. The list is stored as given, and each entry
     * is turned into a list item by a ViewModelMapper built with this fragment and the argument 3.
     */
    public final void showAppointments(final List<Appointment> appointments) {
        this.appointments = appointments;
        final List pastAppointments = (List) appointments.stream().map(
                new ViewModelMapper(this, 3)).collect(Collectors.toList());
        // The adapter's items are replaced as a whole and rebuilt before the state is set to
        // LOADED.
        final ClientPastAppointmentsAdapter adapter = container.getAdapter();
        adapter.pastAppointments = pastAppointments;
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
        // the parent fragment. If neither implements it, the listener stays null and changes are
        // not passed on.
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
        final ClientPastAppointmentsView view = new ClientPastAppointmentsView(getContext());
        view.setAdapter(new ClientPastAppointmentsAdapter(getContext()));

        final RecyclerView.EmptyState emptyState = new RecyclerView.EmptyState();
        emptyState.titleText = view.getContext().getString(R.string.view_client_past_appointments_empty_title);
        emptyState.subtitleText = view.getContext().getString(R.string.view_client_past_appointments_empty_subtitle);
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
