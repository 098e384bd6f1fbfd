/*
 * Handles three bulk actions on a recurring-appointment series, picked by an integer code:
 * confirm, decline and cancel. Each action reaches the dialog fragment through the adapter's
 * listener and gathers matching appointments with AppointmentFilterPredicate, using a different
 * filter code per action. If at least one appointment matches, it shows a confirmation sheet
 * paired with a RecurringConfirmListener that gets the same list and an action code. Cancel also
 * depends on whether the signed-in user is a Barber or a Client. If there is no listener or
 * nothing matches, the action does nothing.
 */
package telviren.appointments.listeners;

import app.appointments.AppointmentFilterPredicate;
import app.appointments.RecurringConfirmListener;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.adapters.RecurringAppointmentsAdapter;
import com.telviren.mobile.android.telviren.ui.appointments.views.RecurringAppointmentUserRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu;

import java.util.stream.Collectors;

import java.util.Collection;
import java.util.List;

public final class RecurringAppointmentActions implements RecurringAppointmentUserRecyclerItemView.Listener, ActionMenu.Action.Listener {
    /**
     * Code 1 confirms, 2 declines, and every other value, 0 included, cancels.
     */
    public RecurringAppointmentActions(RecurringAppointmentsAdapter recurringAppointmentsAdapter, int type) {
        this.type = type;
        this.adapter = recurringAppointmentsAdapter;
    }

    @Override
    public void onActionClicked() {
        RecurringAppointmentsAdapter.Listener listener;
        RecurringAppointmentsAdapter recurringAppointmentsAdapter = this.adapter;
        switch (this.type) {
            case 1:
                listener = recurringAppointmentsAdapter.listener;
                if (listener != null) {
                    RecurringAppointmentsDialogFragment recurringAppointmentsDialogFragment = (RecurringAppointmentsDialogFragment) listener;
                    // Confirm candidates come from both upcoming and past appointments, each
                    // list filtered by its own predicate code (3 and 4); the past ones are
                    // appended after the upcoming ones.
                    List list = (List) recurringAppointmentsDialogFragment.upcomingAppointments.stream().filter(new AppointmentFilterPredicate(3)).collect(Collectors.toList());
                    list.addAll((Collection) recurringAppointmentsDialogFragment.pastAppointments.stream().filter(new AppointmentFilterPredicate(4)).collect(Collectors.toList()));
                    // An empty list means there is nothing to confirm, so no sheet appears; with
                    // no upcoming match and no past match the method simply returns.
                    if (!list.isEmpty()) {
                        // The listener gets the same list object that was checked, with action
                        // code 1, so the sheet acts on exactly what was counted.
                        recurringAppointmentsDialogFragment.showConfirmation(Confirmation.CONFIRM_RECURRING_APPOINTMENTS.INSTANCE, new RecurringConfirmListener(recurringAppointmentsDialogFragment, list, 1));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                listener = recurringAppointmentsAdapter.listener;
                if (listener != null) {
                    RecurringAppointmentsDialogFragment recurringAppointmentsDialogFragment2 = (RecurringAppointmentsDialogFragment) listener;
                    // Decline mirrors confirm: upcoming appointments are filtered with code 1,
                    // past ones with code 2, and the past ones are appended after the upcoming
                    // ones.
                    List list2 = (List) recurringAppointmentsDialogFragment2.upcomingAppointments.stream().filter(new AppointmentFilterPredicate(1)).collect(Collectors.toList());
                    list2.addAll((Collection) recurringAppointmentsDialogFragment2.pastAppointments.stream().filter(new AppointmentFilterPredicate(2)).collect(Collectors.toList()));
                    if (!list2.isEmpty()) {
                        // The decline sheet is paired with listener action code 0.
                        recurringAppointmentsDialogFragment2.showConfirmation(Confirmation.DECLINE_RECURRING_APPOINTMENTS.INSTANCE, new RecurringConfirmListener(recurringAppointmentsDialogFragment2, list2, 0));
                        return;
                    }
                    return;
                }
                return;
            default:
                listener = recurringAppointmentsAdapter.listener;
                if (listener != null) {
                    RecurringAppointmentsDialogFragment recurringAppointmentsDialogFragment3 = (RecurringAppointmentsDialogFragment) listener;
                    // Cancel depends on the role of the authenticated user.
                    User user = recurringAppointmentsDialogFragment3.authenticationManager.getAuthenticatedUser();
                    if (user instanceof Barber) {
                        // Barbers cancel only from upcoming appointments, filtered with code 5,
                        // and past appointments are not considered.
                        List list3 = (List) recurringAppointmentsDialogFragment3.upcomingAppointments.stream().filter(new AppointmentFilterPredicate(5)).collect(Collectors.toList());
                        if (!list3.isEmpty()) {
                            // Unlike confirm and decline, the cancel confirmation is built on each
                            // call from the user and the matched list, and the listener gets
                            // action code 2.
                            recurringAppointmentsDialogFragment3.showConfirmation(new Confirmation.CANCEL_RECURRING_APPOINTMENTS(user, list3), new RecurringConfirmListener(recurringAppointmentsDialogFragment3, list3, 2));
                            return;
                        }
                        return;
                    }
                    if (user instanceof Client) {
                        // Clients also draw only on upcoming appointments, but with filter code 6
                        // and listener action code 3.
                        List list4 = (List) recurringAppointmentsDialogFragment3.upcomingAppointments.stream().filter(new AppointmentFilterPredicate(6)).collect(Collectors.toList());
                        if (!list4.isEmpty()) {
                            recurringAppointmentsDialogFragment3.showConfirmation(new Confirmation.CANCEL_RECURRING_APPOINTMENTS(user, list4), new RecurringConfirmListener(recurringAppointmentsDialogFragment3, list4, 3));
                            return;
                        }
                        return;
                    }
                    // A user that is neither a Barber nor a Client, null included, fails both
                    // instanceof checks and gets no cancel sheet.
                    return;
                }
                return;
        }
    }

    /**
     * Chosen at construction to select confirm, decline or cancel.
     */
    public final int type;
    public final RecurringAppointmentsAdapter adapter;
}
