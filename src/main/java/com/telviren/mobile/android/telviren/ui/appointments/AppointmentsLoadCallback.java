/*
 * Moves the result of the appointment list request onto the fragment's UI thread. An error shows
 * the error title through CallbackRunnable kind 1, and a success passes the list to
 * AppointmentResultRunnable with kind 8.
 */
package com.telviren.mobile.android.telviren.ui.appointments;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;

import java.util.List;

class AppointmentsLoadCallback implements ApiCallback<List<Appointment>>
{
    public final AppointmentsDialogFragment fragment;

    public AppointmentsLoadCallback(final AppointmentsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(final ApiError error) {
        this.fragment.runOnUi(new CallbackRunnable(this, 1));
    }

    @Override
    public final void onSuccess(final List<Appointment> list) {
        this.fragment.runOnUi(new AppointmentResultRunnable(8, this.fragment, list));
    }
}
