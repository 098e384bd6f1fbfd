/*
 * Receives the result of loading appointment requests and hands it to the fragment on the UI
 * thread. The list is passed with kind 0, which CallbackResultRunnable casts back to this class.
 * Failures go through ClearAppointmentsRunnable instead.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;

import java.util.List;

class AppointmentRequestsCallback implements ApiCallback<List<Appointment>> {

    public final BarberAppointmentRequestsDialogFragment fragment;

    public AppointmentRequestsCallback(BarberAppointmentRequestsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        // A failed load empties the list and shows the error state.
        fragment.runOnUi(new ClearAppointmentsRunnable(this));
    }

    @Override
    public final void onSuccess(@NonNull List<Appointment> object) {
        // The list is passed on as delivered; duplicates by id are removed later in
        // showAppointments.
        fragment.runOnUi(new CallbackResultRunnable(this, object, 0));
    }
}
