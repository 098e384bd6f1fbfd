/*
 * Ties one barber-side appointment action, chosen by an integer code at construction, to both an
 * action-menu entry and a detail-row click. Each click reads the adapter's current listener, casts
 * it to AppointmentDialogFragment and calls the one fragment method that the code names. When the
 * listener is null, the click does nothing. Two codes, decline and no-show, open a confirmation
 * sheet with a follow-up AppointmentDialogActions instead of acting at once.
 */
package telviren.appointments.listeners;

import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogActions;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.adapters.AppointmentAdapter;
import com.telviren.mobile.android.telviren.ui.appointments.adapters.BarberAppointmentAdapter;
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentDetailRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu;

public final class BarberAppointmentActions implements ActionMenu.Action.Listener, AppointmentDetailRecyclerItemView.Detail.Listener {
    /**
     * The code is fixed for the object's lifetime. Codes 0 to 8 have their own branch, and any
     * other value opens the address.
     */
    public BarberAppointmentActions(BarberAppointmentAdapter barberAppointmentAdapter, int type) {
        this.type = type;
        this.adapter = barberAppointmentAdapter;
    }

    // A menu action and a detail row run the same action.
    @Override
    public final void onActionClicked() {
        onClick();
    }

    @Override
    public final void onClick() {
        AppointmentAdapter.Listener listener;
        BarberAppointmentAdapter barberAppointmentAdapter = this.adapter;
        // The listener is read at click time, not at construction, so a listener that is set on
        // the adapter or cleared later still takes effect.
        switch (this.type) {
            case 0:
                listener = barberAppointmentAdapter.listener;
                // A null listener is not an error, and the click is dropped. The cast assumes that
                // any non-null listener is an AppointmentDialogFragment; any other type throws
                // ClassCastException.
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).confirmAppointment();
                    return;
                }
                return;
            case 1:
                listener = barberAppointmentAdapter.listener;
                if (listener != null) {
                    AppointmentDialogFragment appointmentDialogFragment = (AppointmentDialogFragment) listener;
                    // Decline does not happen here. The fragment shows the decline confirmation
                    // and is handed an AppointmentDialogActions with code 5 as the follow-up tied
                    // to that sheet.
                    appointmentDialogFragment.showConfirmation(Confirmation.DECLINE_APPOINTMENT.INSTANCE, new AppointmentDialogActions(appointmentDialogFragment, 5));
                    return;
                }
                return;
            case 2:
                listener = barberAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).openCheckout();
                    return;
                }
                return;
            case 3:
                listener = barberAppointmentAdapter.listener;
                if (listener != null) {
                    AppointmentDialogFragment appointmentDialogFragment2 = (AppointmentDialogFragment) listener;
                    // No-show works like decline, with the no-show confirmation and follow-up code
                    // 3.
                    appointmentDialogFragment2.showConfirmation(Confirmation.APPOINTMENT_NO_SHOW.INSTANCE, new AppointmentDialogActions(appointmentDialogFragment2, 3));
                    return;
                }
                return;
            case 4:
                listener = barberAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).onCancelAppointmentRequested();
                    return;
                }
                return;
            case 5:
                listener = barberAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).openProfileUrl();
                    return;
                }
                return;
            case 6:
                listener = barberAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).openRecurringAppointments();
                    return;
                }
                return;
            case 7:
                listener = barberAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).chargeCancellationFee();
                    return;
                }
                return;
            case 8:
                listener = barberAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).chargeNoShowFee();
                    return;
                }
                return;
            // The default covers code 9 and any unexpected value, so a type of 42 would also open
            // the address.
            default:
                listener = barberAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).openAddress();
                    return;
                }
                return;
        }
    }

    /**
     * Selects the branch in onClick and is set once in the constructor.
     */
    public final int type;
    /**
     * The adapter is kept rather than its listener, so each click sees whatever listener the
     * adapter holds at that moment.
     */
    public final BarberAppointmentAdapter adapter;
}
