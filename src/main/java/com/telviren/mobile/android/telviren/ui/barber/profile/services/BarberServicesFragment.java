/*
 * Shows a barber's services as a list that a barber can edit, reorder and delete from, and that a
 * client can tap to book. onCreateView builds the view and adapter and wires the fragment as their
 * listener. initContentView then configures the adapter and the empty state from the barber and
 * view mode, and updateServices supplies the data. The services field is the list that the adapter
 * and the service callbacks read and change by position.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import com.telviren.mobile.android.telviren.utils.Loadable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileViewEntity;
import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;

import icepick.State;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BarberServicesFragment extends Fragment<BarberServicesView> implements BarberServicesView.Listener {

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public BarberService barberService;

    /**
     * Saved across state restores by Icepick along with viewMode; newInstance sets both.
     */
    @State
    protected Barber barber;

    @State
    protected BarberProfileViewEntity.ViewMode viewMode;

    /**
     * Not saved as state. It is set by updateServices, replaced by the server's list after a
     * reorder save, and edited in place on delete and move.
     */
    public List<Service> services;

    public BarberServicesFragment() {
    }

    public static BarberServicesFragment newInstance(Barber barber, BarberProfileViewEntity.ViewMode viewMode) {

        BarberServicesFragment fragment = new BarberServicesFragment();

        fragment.barber = barber;

        fragment.viewMode = viewMode;

        return fragment;
    }

    @Override
    public void initContentView(BarberServicesView view) {

        // Without a barber nothing is configured, and the list keeps the empty models from
        // onCreateView.
        if (barber != null) {

            BarberProfileViewEntity viewEntity = new BarberProfileViewEntity(barber, viewMode);

            BarberServicesAdapter adapter = view.getAdapter();

            // The view entity must be in place before rebuilding, since the adapter's section
            // checks read its view mode.
            adapter.viewEntity = viewEntity;

            adapter.rebuildItems();

            // Barbers get an empty state with a link-style action handled by EmptyStateListener;
            // clients get text only.
            if (viewMode == BarberProfileViewEntity.ViewMode.BARBER) {

                RecyclerView.EmptyState emptyState = new RecyclerView.EmptyState();

                emptyState.titleText = view.getContext().getString(R.string.view_barber_services_empty_title_barber);

                emptyState.subtitleText = view.getContext().getString(R.string.view_barber_services_empty_subtitle_barber);

                emptyState.actionText = view.getContext().getString(R.string.view_barber_services_empty_action_barber);

                emptyState.listener = new EmptyStateListener(view);

                emptyState.setActionStyle(EmptyStateView.ActionStyle.LINK);

                view.setEmptyState(emptyState);

            } else {

                RecyclerView.EmptyState emptyState = new RecyclerView.EmptyState();

                emptyState.titleText = view.getContext().getString(R.string.view_barber_services_empty_title_client);

                emptyState.subtitleText = view.getContext().getString(R.string.view_barber_services_empty_subtitle_client);

                view.setEmptyState(emptyState);
            }

            updateServices(barber.services);
        }
    }

    /**
     * Replaces the barber and runs content setup again through setupContentView.
     */
    public void setBarber(@NonNull Barber barber) {

        this.barber = barber;

        setupContentView();
    }

    /**
     * Each service becomes a view model holding the current context and barber, so call this again
     * after the barber changes. The given list itself is stored, so later in-place edits by the
     * delete flow change the caller's list too.
     */
    public void updateServices(@NonNull List<Service> services) {

        this.services = services;

        List<BarberServiceViewModel> serviceViewModels = (List<BarberServiceViewModel>) services.stream()
                .map(new ServiceViewModelMapper(this))
                .collect(Collectors.toList());

        BarberServicesAdapter adapter = container.getAdapter();

        adapter.models = serviceViewModels;

        adapter.rebuildItems();

        container.setState(Loadable.State.LOADED);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {

        Context context = getContext();

        BarberServicesView view = new BarberServicesView(context);

        BarberServicesAdapter adapter = new BarberServicesAdapter(context);

        // An empty list lets the adapter count zero rows before any services arrive.
        adapter.models = new ArrayList<>();

        adapter.sections.add(BarberServicesAdapter.Section.SERVICES);

        view.setAdapter(adapter);

        container = view;

        view.listener = this;

        // The adapter's handlers cast this listener back to the fragment, so it must be this
        // fragment.
        view.getAdapter().listener = this;

        container.getAdapter().reorderEnabled = true;

        return container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fills the injected fields first, so authenticationManager and barberService are set
        // before the base onCreate runs.
        App.appComponent.inject(this);

        super.onCreate(savedInstanceState);
    }
}
