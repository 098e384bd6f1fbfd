/*
 * Sends the decline request for a card once the user accepts the confirmation modal that the
 * decline button opened. It keeps the module and the card view so that the appointment can be
 * found when the user confirms.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.appointmentrequests;

import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;

public final class DeclineConfirmListener implements Confirmation.ConfirmListener {
    public final BarberAppointmentRequestsModule module;
    public final BarberAppointmentRequestsModuleView view;

    public DeclineConfirmListener(BarberAppointmentRequestsModule module, BarberAppointmentRequestsModuleView barberAppointmentRequestsModuleView) {
        this.module = module;
        this.view = barberAppointmentRequestsModuleView;
    }

    @Override
    public final void onConfirm() {
        BarberAppointmentRequestsModule barberAppointmentRequestsModule = this.module;
        // The position comes from the view's id at confirm time, not when the modal opened, and
        // the result goes to DeclineAppointmentCallback.
        barberAppointmentRequestsModule.appointmentService.postAppointmentAction(barberAppointmentRequestsModule.appointments.get(this.view.getId()), "decline", null, new DeclineAppointmentCallback(barberAppointmentRequestsModule));
    }
}
