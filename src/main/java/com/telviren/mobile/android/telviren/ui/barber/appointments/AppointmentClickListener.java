/*
 * Turns a tap on an appointment request row into the confirm or decline action for that request.
 * Both branches walk the same chain to reach the requests dialog fragment. The row view's
 * listener, cast to AppointmentRequestItemListener, gives the adapter and the row position. The
 * adapter's listener, cast to the fragment, gives the service and the appointment list. Kind 0
 * posts "confirm" at once, while any other kind only opens a decline confirmation sheet and leaves
 * the request to DeclineConfirmListener.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import android.view.View;

import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;

public final class AppointmentClickListener implements View.OnClickListener {

    // 0 confirms the request, any other value asks before declining it
    public final int kind;

    /**
     * The row's listener chain is read on each click, not at construction, so a listener set later
     * is still found.
     */
    public final BarberAppointmentRequestRecyclerItemView itemView;

    public AppointmentClickListener(
            BarberAppointmentRequestRecyclerItemView view,
            int kind
    ) {
        this.kind = kind;
        this.itemView = view;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BarberAppointmentRequestRecyclerItemView.Listener itemListener =
                        itemView.listener;
                // A row with no listener yet, or an adapter with no listener below, makes the tap
                // do nothing.
                if (itemListener == null) break;
                AppointmentRequestItemListener adapterListener =
                        (AppointmentRequestItemListener) itemListener;
                BarberAppointmentRequestsAdapter.Listener listener =
                        adapterListener.adapter.listener;
                if (listener == null) break;
                BarberAppointmentRequestsDialogFragment fragment =
                        (BarberAppointmentRequestsDialogFragment) listener;
                // Progress stays visible until CallbackResultRunnable hides it, whether the
                // request succeeds or fails.
                fragment.setProgressVisible(true);
                // The row position indexes the fragment's appointments list directly, so it must
                // match the order the adapter rows were built in.
                fragment.appointmentService.postAppointmentAction(
                        fragment.appointments.get(adapterListener.position),
                        "confirm",
                        null,
                        new ConfirmAppointmentCallback(fragment)
                );
                break;
            }
            default: {
                BarberAppointmentRequestRecyclerItemView.Listener itemListener =
                        itemView.listener;
                if (itemListener == null) break;
                AppointmentRequestItemListener adapterListener =
                        (AppointmentRequestItemListener) itemListener;
                BarberAppointmentRequestsAdapter.Listener listener =
                        adapterListener.adapter.listener;
                if (listener == null) break;
                BarberAppointmentRequestsDialogFragment fragment =
                        (BarberAppointmentRequestsDialogFragment) listener;
                // Only the position is captured here; the appointment itself is looked up when the
                // user confirms.
                DeclineConfirmListener declineConfirmListener =
                        new DeclineConfirmListener(fragment, adapterListener.position);
                fragment.showConfirmation(
                        Confirmation.DECLINE_APPOINTMENT.INSTANCE,
                        declineConfirmListener
                );
                break;
            }
        }
    }
}
