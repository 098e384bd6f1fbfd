/*
 * Receives the result of a decline request and posts an ApiResultTask to the main looper, with
 * code 2 for error and 3 for success. The store dispatch and the toast therefore run on the UI
 * thread, whatever thread the API calls back on.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.appointmentrequests;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;

class DeclineAppointmentCallback implements ApiCallback<Appointment> {

    /**
     * ApiResultTask reads the module's context from here to build the toasts.
     */
    public final BarberAppointmentRequestsModule module;

    public DeclineAppointmentCallback(@NonNull BarberAppointmentRequestsModule module) {
        this.module = module;
    }

    @Override
    public final void onError(ApiError error) {
        new Handler(Looper.getMainLooper()).post(new ApiResultTask(this, error, 2));
    }

    @Override
    public final void onSuccess(Appointment appointment) {
        new Handler(Looper.getMainLooper()).post(new ApiResultTask(this, appointment, 3));
    }

}
