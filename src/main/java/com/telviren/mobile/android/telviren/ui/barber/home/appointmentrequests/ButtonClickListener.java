/*
 * Handles taps on the three buttons of a request card by an action code that bindView sets. Code 0
 * sends "confirm" at once. Code 1 shows a confirmation modal and leaves the "decline" request to
 * DeclineConfirmListener. Code 2 opens the recurring series dialog. Each path reaches the module
 * through view.listener and finds the appointment at index view.getId().
 */
package com.telviren.mobile.android.telviren.ui.barber.home.appointmentrequests;

import android.view.View;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.common.Navigator;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.modals.confirmation.ConfirmationModalDialogFragment;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * 0 confirm, 1 decline, 2 or any other value view request.
     */
    public final int action;
    public final BarberAppointmentRequestsModuleView view;

    public ButtonClickListener(BarberAppointmentRequestsModuleView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Every branch returns without effect while the view's listener is still null, that is,
        // before bindView has run for this card.
        BarberAppointmentRequestsModuleView view = this.view;
        switch (action) {
            case 0:
                BarberAppointmentRequestsModuleView.Listener listener = view.listener;
                if (listener != null) {
                    BarberAppointmentRequestsModule module = (BarberAppointmentRequestsModule) listener;
                    // The appointment is looked up at tap time by the view's current id. The
                    // server result comes back through ConfirmAppointmentCallback, which posts it
                    // to the main thread.
                    module.appointmentService.postAppointmentAction(module.appointments.get(view.getId()), "confirm", null, new ConfirmAppointmentCallback(module));
                    return;
                }
                return;
            case 1:
                BarberAppointmentRequestsModuleView.Listener listener2 = view.listener;
                if (listener2 != null) {
                    BarberAppointmentRequestsModule barberAppointmentRequestsModule = (BarberAppointmentRequestsModule) listener2;
                    Navigator navigator = barberAppointmentRequestsModule.navigator;
                    if (navigator != null) {
                        // No request is sent here. The decline goes out only when the user accepts
                        // this modal and DeclineConfirmListener.onConfirm runs.
                        Confirmation.DECLINE_APPOINTMENT confirmation = Confirmation.DECLINE_APPOINTMENT.INSTANCE;
                        DeclineConfirmListener confirmListener = new DeclineConfirmListener(barberAppointmentRequestsModule, view);
                        Fragment fragment = (Fragment) navigator;
                        // Needs the navigator to be a Fragment, both to show the modal and to
                        // supply the context the modal is built with.
                        fragment.showModal(ConfirmationModalDialogFragment.Companion.newInstance(fragment.getContext(), confirmation, confirmListener, null));
                        return;
                    }
                    return;
                }
                return;
            // Handles code 2 and any other value.
            default:
                BarberAppointmentRequestsModuleView.Listener listener3 = view.listener;
                if (listener3 != null) {
                    BarberAppointmentRequestsModule barberAppointmentRequestsModule2 = (BarberAppointmentRequestsModule) listener3;
                    Appointment appointment = barberAppointmentRequestsModule2.appointments.get(view.getId());
                    Navigator navigator2 = barberAppointmentRequestsModule2.navigator;
                    // A non-recurring appointment does nothing here. bindView shows this button
                    // only for recurring ones.
                    if (navigator2 != null && appointment.recurring) {
                        ((Fragment) navigator2).showDialog(RecurringAppointmentsDialogFragment.newInstance(appointment.recurringId));
                        return;
                    }
                    return;
                }
        }
    }
}
