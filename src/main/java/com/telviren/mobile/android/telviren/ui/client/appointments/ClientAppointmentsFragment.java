/*
 * Hosts a tabbed pager of upcoming and past client appointments and loads the signed-in client's
 * appointments into it. loadAppointments runs on refresh, on appointment status events from the
 * event bus, and when a child page reports a changed appointment. Results arrive through
 * ClientAppointmentsCallback, which posts the UI work to the main thread. The event bus
 * subscription lasts only from onStart to onStop.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.client.appointments.adapters.ClientAppointmentsFragmentPagerAdapter;
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import javax.inject.Inject;

public class ClientAppointmentsFragment extends TabBarFragment<ClientAppointmentsView>
        implements ClientUpcomingAppointmentsFragment.Listener,
        ClientPastAppointmentsFragment.Listener {
    @Inject
    public AppointmentService appointmentService;

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public EventBus eventBus;

    /**
     * Created in onCreate and shared with every view this fragment builds. The error runnable
     * reads pages from it by position.
     */
    public ClientAppointmentsFragmentPagerAdapter pagerAdapter;

    @Override
    public final String getTitle() {
        return getString(R.string.view_client_appointments_title);
    }

    @Override
    public final void refresh() {
        loadAppointments();
    }

    public final void loadAppointments() {
        // The signed-in user is taken to be a Client. Any other user type makes this cast throw
        // ClassCastException, while null passes through to the check below.
        final Client authenticatedUser = (Client) authenticationManager.getAuthenticatedUser();
        final ClientAppointmentsCallback callback = new ClientAppointmentsCallback(this);

        // With nobody signed in, the callback's error path runs directly, so the tabs show the
        // same error as a failed request.
        if (authenticatedUser == null) {
            callback.onError(ApiError.withMessage("Client is null."));
        } else {
            appointmentService.getClientAppointments(authenticatedUser, null, callback);
        }
    }

    /**
     * Both status events trigger a full reload. ThreadMode.MAIN delivers them on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentStatusUpdatedEvent(final Event.AppointmentStatusUpdatedEvent _event) {
        loadAppointments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentsStatusUpdatedEvent(final Event.AppointmentsStatusUpdatedEvent _event) {
        loadAppointments();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the service, manager and bus are already set
        // when base-class code runs.
        App.appComponent.inject(this);

        super.onCreate(savedInstanceState);

        // Built on the child fragment manager, so the page fragments are nested inside this
        // fragment.
        pagerAdapter = new ClientAppointmentsFragmentPagerAdapter(getChildFragmentManager(),
                getContext());
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        final ClientAppointmentsView view = new ClientAppointmentsView(getContext());
        // update inflates the layout and binds tabLayout and viewPager, so it must run before
        // those fields are used below.
        view.update();
        view.setOrientation(LinearLayout.VERTICAL);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        this.container = view;
        view.viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // destroy the page fragments that result and error handling look up by position.
        view.viewPager.setOffscreenPageLimit(2);
        view.tabLayout.setViewPager(view.viewPager);

        return this.container;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Subscribing in onStart and unsubscribing in onStop means events posted while the
        // fragment is stopped do not reach these handlers.
        eventBus.registerIfNotRegistered(this);
    }

    @Override
    public final void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }

    @Override
    public final void onAppointmentChanged(final Appointment object) {
        loadAppointments();
    }
}
