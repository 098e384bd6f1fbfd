/*
 * Sends the "decline" action once the user accepts the decline confirmation sheet, showing
 * progress first and handing the result to DeclineAppointmentCallback.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;

public final class DeclineConfirmListener implements Confirmation.ConfirmListener {

    public final BarberAppointmentRequestsDialogFragment fragment;

    public final int position;

    public DeclineConfirmListener(
            BarberAppointmentRequestsDialogFragment fragment,
            int position
    ) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override public final void onConfirm() {
        BarberAppointmentRequestsDialogFragment fragment = this.fragment;
        fragment.setProgressVisible(true);
        // The position is resolved against the fragment's list only now, so it picks whatever
        // appointment sits at that index when the user confirms.
        fragment.appointmentService
                .postAppointmentAction(
                        fragment.appointments.get(position),
                        "decline",
                        null,
                        new DeclineAppointmentCallback(fragment)
                );
    }
}
