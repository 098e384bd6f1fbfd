/*
 * Carries the outcome of posting "confirm" for one request back to the requests dialog. Success
 * queues kind 1 with the appointment, and failure queues kind 2 with the error.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.analytics.events.ConfirmAppointmentEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;

/**
 * Result of the "confirm" action. The kinds passed here must match this class's cast in
 * CallbackResultRunnable.
 */
class ConfirmAppointmentCallback implements ApiCallback<Appointment> {

    public final BarberAppointmentRequestsDialogFragment fragment;

    public ConfirmAppointmentCallback(BarberAppointmentRequestsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        fragment.runOnUi(new CallbackResultRunnable(this, apiError, 2));
    }

    @Override
    public final void onSuccess(@NonNull Appointment appointment) {
        fragment.runOnUi(new CallbackResultRunnable(this, appointment, 1));
        // The analytics event is logged right after queuing, on the callback's thread, without
        // waiting for the UI update to run.
        fragment.analytics.logEvent(new ConfirmAppointmentEvent(appointment));
    }
}
