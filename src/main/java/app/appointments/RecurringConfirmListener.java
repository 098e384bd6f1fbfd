/*
 * Runs one bulk action on a list of recurring appointments when a confirmation sheet is accepted.
 * It turns on the fragment's progress indicator, calls showResultToast with the number of
 * appointments, then sends the action through the fragment's appointment service with the
 * fragment's callback. The mode fixed at construction picks decline, confirm or cancel.
 */
package app.appointments;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;

import java.util.List;

public final class RecurringConfirmListener implements Confirmation.ConfirmListener {
    public final int mode;
    public final RecurringAppointmentsDialogFragment fragment;
    /**
     * The list is stored as given, not copied, so changes the caller makes before onConfirm change
     * both the count shown and the appointments sent.
     */
    public final List appointments;

    public RecurringConfirmListener(RecurringAppointmentsDialogFragment recurringAppointmentsDialogFragment, List list, int mode) {
        this.mode = mode;
        this.fragment = recurringAppointmentsDialogFragment;
        this.appointments = list;
    }

    @Override
    public final void onConfirm() {
        // Mode 0 declines, mode 1 confirms, and mode 2 and every other value cancel, using the
        // cancel-upcoming message.
        switch (this.mode) {
            case 0:
                this.fragment.setProgressVisible(true);
                // showResultToast is called before the request is sent, so it runs whatever the
                // callback later reports; with 4 appointments it is given the count 4.
                this.fragment.showResultToast(R.string.view_recurring_appointments_success_decline_all, this.appointments.size());
                // The action string goes to sendAppointmentsAction unchanged; renaming it changes the
                // request that is sent.
                this.fragment.appointmentService.sendAppointmentsAction(this.appointments, "decline", this.fragment.callback);
                break;
            case 1:
                this.fragment.setProgressVisible(true);
                this.fragment.showResultToast(R.string.view_recurring_appointments_success_confirm_all, this.appointments.size());
                this.fragment.appointmentService.sendAppointmentsAction(this.appointments, "confirm", this.fragment.callback);
                break;
            case 2:
                this.fragment.setProgressVisible(true);
                this.fragment.showResultToast(R.string.view_recurring_appointments_success_cancel_upcoming, this.appointments.size());
                this.fragment.appointmentService.sendAppointmentsAction(this.appointments, "cancel", this.fragment.callback);
                break;
            default:
                this.fragment.setProgressVisible(true);
                this.fragment.showResultToast(R.string.view_recurring_appointments_success_cancel_upcoming, this.appointments.size());
                this.fragment.appointmentService.sendAppointmentsAction(this.appointments, "cancel", this.fragment.callback);
                break;
        }
    }
}
