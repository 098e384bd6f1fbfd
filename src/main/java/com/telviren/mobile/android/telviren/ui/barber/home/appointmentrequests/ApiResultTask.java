/*
 * Carries the outcome of a confirm or decline request for an appointment and shows it on the main
 * thread, picking the branch by an integer type code. ConfirmAppointmentCallback posts code 0 for
 * success and 1 for error, and DeclineAppointmentCallback posts 2 for error and 3 for success. On
 * success the task dispatches an action to ModuleStore and shows a toast naming the client and the
 * service. On error it shows the ApiError message as a toast.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.appointmentrequests;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleAction;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleStore;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

public final class ApiResultTask implements Runnable {
    /**
     * Selects the branch in run and decides which callback class and payload type the casts below
     * expect.
     */
    public final int type;
    public final ApiCallback callback;
    public final Object payload;

    public ApiResultTask(ApiCallback callback, Object payload, int type) {
        this.type = type;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The code and the callback must match: 0 and 1 cast callback to
        // ConfirmAppointmentCallback, while 2 and every other value cast it to
        // DeclineAppointmentCallback, so a mismatched pair throws ClassCastException.
        switch (type) {
            case 0:
                ConfirmAppointmentCallback confirmAppointmentCallback = (ConfirmAppointmentCallback)callback;
                Appointment appointment = (Appointment)payload;
                // Dispatching to the store lets the module state drop this request, and
                // renderState then picks up the new list.
                ModuleStore.dispatch(new ModuleAction.ConfirmedAppointment(appointment));
                Context context = confirmAppointmentCallback.module.context;
                // The format argument joins the client name and the service name with " - ", so
                // client "A" and service "B" give "A - B".
                ToastUtils.showStyledToast(context, context.getString(R.string.module_barber_appointment_requests_success_confirm, new Object[]{appointment.client.name+" - "+ appointment.serviceSummary.name}));
                return;
            case 1:
                ToastUtils.showStyledToast(((ConfirmAppointmentCallback)callback).module.context, ((ApiError)payload).message);
                return;
            case 2:
                context = ((DeclineAppointmentCallback)callback).module.context;
                ToastUtils.showStyledToast(context, ((ApiError)payload).message);
                return;
            // Covers code 3 and any other value, which are treated as a successful decline.
            default:
                DeclineAppointmentCallback declineAppointmentCallback = (DeclineAppointmentCallback)callback;
                Appointment appointment2 = (Appointment)payload;
                ModuleStore.dispatch(new ModuleAction.DeclinedAppointment(appointment2));
                Context context2 = declineAppointmentCallback.module.context;
                ToastUtils.showStyledToast(context2, context2.getString(R.string.module_barber_appointment_requests_success_decline, new Object[]{appointment2.client.name+" - "+ appointment2.serviceSummary.name}));
                return;
        }
    }
}
