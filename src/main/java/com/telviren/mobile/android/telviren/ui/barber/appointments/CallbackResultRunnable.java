/*
 * Runs the UI-thread half of every appointment request callback, choosing its work by kind. Kind 0
 * shows a loaded list. Confirm and decline successes remove the answered request from the
 * fragment's list, redraw it, toast a message naming client and service, and hide progress.
 * Failures only hide progress and toast the error text. The callback field is used only to reach
 * the fragment, and result is cast according to kind.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

import java.util.List;

/**
 * Handles every callback outcome on the UI thread. The kind must be paired with the matching
 * callback class: 0 with AppointmentRequestsCallback, 1 and 2 with ConfirmAppointmentCallback, 3
 * and others with DeclineAppointmentCallback. A mismatch throws a ClassCastException.
 */
public final class CallbackResultRunnable implements Runnable {

    // 0: loaded, 1: confirmed, 2: confirm failed, 3: decline failed, otherwise declined
    public final int kind;

    public final ApiCallback callback;

    /**
     * Holds a List<Appointment> for kind 0, an Appointment for kind 1 and the default branch, and
     * an ApiError for kinds 2 and 3.
     */
    public final Object result;

    public CallbackResultRunnable(
            ApiCallback callback,
            Object result,
            int kind
    ) {
        this.kind = kind;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        Object result = this.result;
        ApiCallback callback = this.callback;
        switch (kind) {
            case 0:
                ((AppointmentRequestsCallback) callback).fragment.showAppointments((List<Appointment>) result);
                break;
            case 1:
                BarberAppointmentRequestsDialogFragment fragment =
                        ((ConfirmAppointmentCallback) callback).fragment;
                List<Appointment> appointments = fragment.appointments;
                Appointment appointment =
                        (Appointment) result;
                // List.remove drops the first element equal to the returned appointment; if none
                // is equal, the list and the rows stay as they were.
                appointments.remove(appointment);
                // Redrawing rebuilds the adapter from the shortened list, so later row positions
                // again index the right appointment.
                fragment.showAppointments(fragment.appointments);
                Context context = fragment.getContext();
                Object[] formatArgs = new Object[1];
                // The single format argument is the client name and the service name joined by " -
                // ".
                formatArgs[0] = appointment.client.name + " - " + appointment.serviceSummary.name;
                String message = fragment.getString(
                        R.string.view_barber_appointment_requests_success_confirm,
                        formatArgs
                );
                ToastUtils.showStyledToast(context, message);
                fragment.setProgressVisible(false);
                break;
            case 2:
                BarberAppointmentRequestsDialogFragment fragment2 =
                        ((ConfirmAppointmentCallback) callback).fragment;
                // On failure the list is left untouched, so the request stays on screen and can be
                // tried again.
                fragment2.setProgressVisible(false);
                ToastUtils.showStyledToast(
                        fragment2.getContext(),
                        ((ApiError) result).message
                );
                break;
            case 3:
                BarberAppointmentRequestsDialogFragment fragment3 =
                        ((DeclineAppointmentCallback) callback).fragment;
                fragment3.setProgressVisible(false);
                ToastUtils.showStyledToast(
                        fragment3.getContext(),
                        ((ApiError) result).message
                );
                break;
            // Reached by kind 4 from DeclineAppointmentCallback and by any other unmatched kind.
            default:
                BarberAppointmentRequestsDialogFragment fragment4 =
                        ((DeclineAppointmentCallback) callback).fragment;
                List<Appointment> appointments2 = fragment4.appointments;
                Appointment appointment2 =
                        (Appointment) result;
                appointments2.remove(appointment2);
                fragment4.showAppointments(fragment4.appointments);
                Context context2 = fragment4.getContext();
                Object[] formatArgs2 = new Object[1];
                formatArgs2[0] = appointment2.client.name + " - " + appointment2.serviceSummary.name;
                String message2 = fragment4.getString(
                        R.string.view_barber_appointment_requests_success_decline,
                        formatArgs2
                );
                ToastUtils.showStyledToast(context2, message2);
                fragment4.setProgressVisible(false);
                break;
        }
    }
}
