/*
 * Lists the signed-in user's appointments, selected by the IDs in appointmentIds, in a dialog.
 * Loading starts when the content view is ready, and it runs again when a child dialog reports a
 * change or the event bus reports status updates. Every result goes through the one
 * AppointmentsLoadCallback created in onCreate, which passes it to the UI thread. Barbers and
 * clients use separate service calls with the same request body, and any other user makes no
 * request. Bus events arrive only between onStart and onStop.
 */
package com.telviren.mobile.android.telviren.ui.appointments;

import com.telviren.mobile.android.telviren.utils.Loadable;

import com.telviren.mobile.android.telviren.eventbus.Event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar;

import app.appointments.AppointmentStatusPredicate;


import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentsDialogFragment  extends DialogFragment<AppointmentsDialogView> implements AppointmentsDialogView.Listener, AppointmentDialogFragment.Listener
{
    /**
     * Created in onCreate, and loadAppointments calls it directly, so it must be set before the
     * first load.
     */
    public ApiCallback<List<Appointment>> callback;

    /**
     * IDs to fetch. A null or empty list gives an empty result without any network call.
     */
    public List<String> appointmentIds;

    /**
     * While this is null, the view starts in the loading state and single-appointment status
     * events are ignored.
     */
    public List<Appointment> appointments;

    public List appointmentItems;

    @Inject
    public AppointmentService appointmentService;

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public EventBus eventBus;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Dependencies are injected before super.onCreate, so they are in place for every later
        // lifecycle step, including the first load.
        App.appComponent.inject(this);
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        callback = new AppointmentsLoadCallback(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Assigned before super.onCreateView is called, and the error path in CallbackRunnable
        // also reads this contentView field.
        contentView = new AppointmentsDialogView(getContext());
        contentView.setListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onContentViewReady(AppointmentsDialogView view)
    {
        // Loading is shown only when no list is held yet, so a reload keeps the current content on
        // screen.
        if (appointments == null)
        {
            view.setState(Loadable.State.LOADING);
        }
        loadAppointments();
    }

    @Override
    public final void setupToolbar(Toolbar toolbar)
    {
        super.setupToolbar(toolbar);
        toolbar.setTitle(getString(R.string.view_appointments_title));
    }

    public final void loadAppointments()
    {
        // The user's type picks the endpoint. A null user, or one that is neither Barber nor
        // Client, makes no call, and the callback never fires.
        User user = authenticationManager.getAuthenticatedUser();
        if (user instanceof Barber)
        {
            AppointmentService appointmentService = this.appointmentService;
            Barber barber = (Barber) user;
            List<String> appointmentIds = this.appointmentIds;
            ApiCallback<List<Appointment>> apiCallback = callback;
            if (barber == null)
            {
                apiCallback.onError(ApiError.invalidRequest("Barber is null."));
            }
            else if (appointmentIds == null || appointmentIds.isEmpty())
            {
                List<Appointment> emptyAppointments = new ArrayList<>();
                apiCallback.onSuccess(emptyAppointments);
            }
            else
            {
                // The IDs go in list order, duplicates included, into a body such as two IDs x and
                // y giving appointment_ids: [x, y].
                JsonArray appointmentIdsArray = new JsonArray();
                for (String id : appointmentIds)
                {
                    appointmentIdsArray.add(id);
                }
                JsonObject body = new JsonObject();
                body.add("appointment_ids", appointmentIdsArray);
                appointmentService.getBarberAppointments(barber, body, apiCallback);
            }

        }
        else if (user instanceof Client)
        {
            AppointmentService appointmentService = this.appointmentService;
            Client client = (Client) user;
            List<String> appointmentIds = this.appointmentIds;
            ApiCallback<List<Appointment>> apiCallback = callback;
            if (client == null)
            {
                apiCallback.onError(ApiError.invalidRequest("Client is null."));
            }
            else if (appointmentIds == null || appointmentIds.isEmpty())
            {
                List<Appointment> emptyAppointments = new ArrayList<>();
                apiCallback.onSuccess(emptyAppointments);
            }
            else
            {
                JsonArray appointmentIdsArray = new JsonArray();
                for (String id : appointmentIds)
                {
                    appointmentIdsArray.add(id);
                }
                JsonObject body = new JsonObject();
                body.add("appointment_ids", appointmentIdsArray);
                // Sends the same body as the barber branch, but through the client endpoint.
                appointmentService.getClientAppointments(client, body, apiCallback);
            }
        }
    }

    /**
     * Called by the child appointment dialog through its listener, and any change reloads the
     * whole list.
     */
    @Override
    public final void onAppointmentChanged(Appointment appointment)
    {
        loadAppointments();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Paired with unregister in onStop, so bus events are handled only while the fragment is
        // started.
        eventBus.registerIfNotRegistered(this);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentStatusUpdatedEvent(Event.AppointmentStatusUpdatedEvent event)
    {
        // Reloads only when some held appointment matches the event under
        // AppointmentStatusPredicate with argument 0. With no list held, nothing happens.
        if (appointments != null && appointments.stream().anyMatch(new AppointmentStatusPredicate(event, 0)))
        {
            loadAppointments();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentsStatusUpdatedEvent(Event.AppointmentsStatusUpdatedEvent event)
    {
        // The multi-appointment event reloads every time, without checking the held list.
        loadAppointments();
    }
}
