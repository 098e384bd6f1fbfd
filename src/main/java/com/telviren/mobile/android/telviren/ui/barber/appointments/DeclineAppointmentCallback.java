/*
 * Carries the outcome of posting "decline" back to the requests dialog. Failure queues kind 3 with
 * the error; success queues kind 4 with the appointment, which lands in the runnable's default
 * branch.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.analytics.events.DeclineAppointmentEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;

/**
 * Result of the "decline" action. The kinds passed here must match this class's cast in
 * CallbackResultRunnable.
 */
class DeclineAppointmentCallback implements ApiCallback<Appointment> {

    public final BarberAppointmentRequestsDialogFragment fragment;

    public DeclineAppointmentCallback(BarberAppointmentRequestsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        fragment.runOnUi(new CallbackResultRunnable(this, apiError, 3));
    }

    @Override
    public final void onSuccess(@NonNull Appointment appointment) {
        fragment.runOnUi(new CallbackResultRunnable(this, appointment, 4));
        // As with confirm, analytics is logged on the callback's thread right after the UI work is
        // queued.
        fragment.analytics.logEvent(new DeclineAppointmentEvent(appointment));
    }
}
