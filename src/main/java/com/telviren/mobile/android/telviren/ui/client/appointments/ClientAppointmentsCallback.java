/*
 * Receives the result of the client appointments request and moves the handling onto the UI thread
 * through the owning fragment. An error posts a runnable that shows the error on both tabs, and a
 * success posts an AppointmentSplitter built from this callback and the returned list.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;

import java.util.List;

class ClientAppointmentsCallback implements ApiCallback<List<Appointment>> {
    /**
     * Kept so the posted runnables can reach the fragment's pager adapter, its strings and its
     * pages.
     */
    public final ClientAppointmentsFragment fragment;

    public ClientAppointmentsCallback(ClientAppointmentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(final ApiError error) {
        final Runnable errorRunnable = new ClientAppointmentsErrorRunnable(this);

        fragment.postToUiThread(errorRunnable);
    }

    @Override
    public final void onSuccess(final List<Appointment> appointments) {
        final AppointmentSplitter splitterRunnable =
                new AppointmentSplitter(this, appointments);

        fragment.postToUiThread(splitterRunnable);
    }
}
