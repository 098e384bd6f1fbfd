/*
 * Maps a client-side appointment action code to one call on the appointment dialog, for both
 * action-menu entries and detail-row clicks. On each click the adapter's listener is fetched
 * again, cast to AppointmentDialogFragment and given one direct call, with no confirmation step in
 * any branch. When the adapter has no listener, nothing happens.
 */
package telviren.appointments.listeners;

import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.adapters.AppointmentAdapter;
import com.telviren.mobile.android.telviren.ui.appointments.adapters.ClientAppointmentAdapter;
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentDetailRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu;

public final class ClientAppointmentActions implements ActionMenu.Action.Listener, AppointmentDetailRecyclerItemView.Detail.Listener {
    /**
     * Codes 0 to 8 have their own branches, and any other value creates a transaction.
     */
    public ClientAppointmentActions(ClientAppointmentAdapter clientAppointmentAdapter, int type) {
        this.type = type;
        this.adapter = clientAppointmentAdapter;
    }

    // A menu action and a detail row run the same action.
    @Override
    public final void onActionClicked() {
        onClick();
    }

    @Override
    public final void onClick() {
        AppointmentAdapter.Listener listener;
        ClientAppointmentAdapter clientAppointmentAdapter = this.adapter;
        switch (this.type) {
            case 0:
                listener = clientAppointmentAdapter.listener;
                // A non-null listener that is not an AppointmentDialogFragment would throw
                // ClassCastException at this cast.
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).onCancelAppointmentRequested();
                    return;
                }
                return;
            case 1:
                listener = clientAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).shareAppointment();
                    return;
                }
                return;
            case 2:
                listener = clientAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).reschedule();
                    return;
                }
                return;
            // Codes 2 and 3 both reschedule, so two entries lead to the same dialog call.
            case 3:
                listener = clientAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).reschedule();
                    return;
                }
                return;
            case 4:
                listener = clientAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).leaveReview();
                    return;
                }
                return;
            // This is the same call as code 1, so both codes share the appointment.
            case 5:
                listener = clientAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).shareAppointment();
                    return;
                }
                return;
            case 6:
                listener = clientAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).addToCalendar();
                    return;
                }
                return;
            case 7:
                listener = clientAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).openRecurringAppointments();
                    return;
                }
                return;
            case 8:
                listener = clientAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).openAddress();
                    return;
                }
                return;
            // The default covers code 9 and any other value, so a type of -1 would also create a
            // transaction.
            default:
                listener = clientAppointmentAdapter.listener;
                if (listener != null) {
                    ((AppointmentDialogFragment) listener).createTransaction();
                    return;
                }
                return;
        }
    }

    /**
     * Fixed for each instance and read again on every click.
     */
    public final int type;
    public final ClientAppointmentAdapter adapter;
}
