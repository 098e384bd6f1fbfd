/*
 * Sends a tapped activity-feed entry to the screen that fits its kind. onActivityClicked switches
 * on the ordinal of the activity's type and casts the activity to the subclass that case expects.
 * It then reads whichever value that subclass carries: a single appointment ID, a list of IDs, a
 * recurring ID or a URL. Single IDs go through showAppointment. Lists, recurring IDs and the
 * subscription ordinals open their own dialogs, one set of ordinals starts
 * PaymentProcessingMenuCoordinator, and any ordinal without a case does nothing.
 */
package com.telviren.mobile.android.telviren.ui.barber.activity;

import com.telviren.mobile.android.telviren.api.models.Activity;
import com.telviren.mobile.android.telviren.ui.activity.ActivityDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle;
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle;
import com.telviren.mobile.android.telviren.ui.compose.coordinators.PaymentProcessingMenuCoordinator;
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionDialogFragment;

import java.util.List;

/**
 * showDialog, showMessage and getParentFragmentManager are inherited, so every branch here
 * delegates the actual display to the superclass chain.
 */
public class BarberActivityDialogFragment extends ActivityDialogFragment {

    /**
     * Each case assumes the object is the subclass that matches its ordinal, so the enum order and
     * these casts must stay in step. A mismatch throws ClassCastException. A null activity or a
     * null type throws NullPointerException before any case runs.
     */
    @Override
    public final void onActivityClicked(final Activity activity) {
        // Cases are ordinals of the activity's type.
        switch (activity.type.ordinal()) {
            // Ordinals 0 to 7 each carry one appointment ID as a String. The cast only reaches
            // that field, and showAppointment then decides whether anything opens.
            case 0: {
                Activity.AppointmentCancelledActivity cancelledActivity = (Activity.AppointmentCancelledActivity)
                        activity;
                showAppointment(cancelledActivity.appointment);
                break;
            }
            case 1: {
                Activity.AppointmentCommentActivity commentActivity = (Activity.AppointmentCommentActivity) activity;
                showAppointment(commentActivity.appointment);
                break;
            }
            case 2: {
                Activity.AppointmentCompletedActivity completedActivity = (Activity.AppointmentCompletedActivity)
                        activity;
                showAppointment(completedActivity.appointment);
                break;
            }
            case 3: {
                Activity.AppointmentConfirmedActivity confirmedActivity = (Activity.AppointmentConfirmedActivity)
                        activity;
                showAppointment(confirmedActivity.appointment);
                break;
            }
            case 4: {
                Activity.AppointmentDeclinedActivity declinedActivity = (Activity.AppointmentDeclinedActivity)
                        activity;
                showAppointment(declinedActivity.appointment);
                break;
            }
            case 5: {
                Activity.AppointmentNoShowActivity noShowActivity = (Activity.AppointmentNoShowActivity) activity;
                showAppointment(noShowActivity.appointment);
                break;
            }
            case 6: {
                Activity.AppointmentRequestedActivity requestedActivity = (Activity.AppointmentRequestedActivity)
                        activity;
                showAppointment(requestedActivity.appointment);
                break;
            }
            case 7: {
                Activity.AppointmentTransactionFailedActivity transactionFailedActivity =
                        (Activity.AppointmentTransactionFailedActivity) activity;
                showAppointment(transactionFailedActivity.appointment);
                break;
            }
            // Ordinals 9 to 11 carry a list of appointment IDs. A null or empty list opens
            // nothing, while an entry with three IDs opens one AppointmentsDialogFragment holding
            // those three.
            case 9: {
                Activity.AppointmentsCancelledActivity cancelledActivity = (Activity.AppointmentsCancelledActivity)
                        activity;
                List appointmentIds = cancelledActivity.appointments;
                if (appointmentIds != null && !appointmentIds.isEmpty()) {
                    AppointmentsDialogFragment dialogFragment = new AppointmentsDialogFragment();
                    // The list reaches the dialog by direct field assignment rather than through
                    // arguments, so the dialog and the activity share the same list object.
                    dialogFragment.appointmentIds = appointmentIds;
                    showDialog(dialogFragment);
                }
                break;
            }
            case 10: {
                Activity.AppointmentsConfirmedActivity confirmedActivity = (Activity.AppointmentsConfirmedActivity)
                        activity;
                List appointmentIds = confirmedActivity.appointments;
                if (appointmentIds != null && !appointmentIds.isEmpty()) {
                    AppointmentsDialogFragment dialogFragment = new AppointmentsDialogFragment();
                    dialogFragment.appointmentIds = appointmentIds;
                    showDialog(dialogFragment);
                }
                break;
            }
            case 11: {
                Activity.AppointmentsDeclinedActivity declinedActivity =
                        (Activity.AppointmentsDeclinedActivity) activity;
                List appointmentIds = declinedActivity.appointments;
                if (appointmentIds != null && !appointmentIds.isEmpty()) {
                    AppointmentsDialogFragment dialogFragment = new AppointmentsDialogFragment();
                    dialogFragment.appointmentIds = appointmentIds;
                    showDialog(dialogFragment);
                }
                break;
            }
            // Ordinals 13, 22, 23, 25 to 28 and 41 to 47 all run this same code. Each tap builds a
            // fresh coordinator on the parent fragment manager and presents it with a chevron
            // rewind style. getParentFragmentManager throws IllegalStateException if this fragment
            // is not attached.
            case 13: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            case 22: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            case 23: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            case 25: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            case 26: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            case 27: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            case 28: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            // The recurring series opens only when recurringId is non-null and non-empty;
            // otherwise the tap does nothing.
            case 29: {
                Activity.RecurringAppointmentsRequestedActivity recurringRequested =
                        (Activity.RecurringAppointmentsRequestedActivity) activity;
                if (recurringRequested.recurringId != null && !recurringRequested.recurringId.isEmpty()) {
                    showDialog(RecurringAppointmentsDialogFragment.newInstance(recurringRequested.recurringId));
                }
                break;
            }
            // Ordinals 30 to 36 open a new SubscriptionDialogFragment with no arguments and never
            // cast the activity, so the entry's own fields play no part.
            case 30: {
                showDialog(new SubscriptionDialogFragment());
                break;
            }
            case 31: {
                showDialog(new SubscriptionDialogFragment());
                break;
            }
            case 32: {
                showDialog(new SubscriptionDialogFragment());
                break;
            }
            case 33: {
                showDialog(new SubscriptionDialogFragment());
                break;
            }
            case 34: {
                showDialog(new SubscriptionDialogFragment());
                break;
            }
            case 35: {
                showDialog(new SubscriptionDialogFragment());
                break;
            }
            case 36: {
                showDialog(new SubscriptionDialogFragment());
                break;
            }
            // The URL string is handed to the inherited showMessage as-is.
            case 37: {
                Activity.URLActivity urlActivity = (Activity.URLActivity) activity;
                showMessage(urlActivity.url);
                break;
            }
            case 41: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            case 42: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            case 43: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            case 44: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            case 45: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            case 46: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            case 47: {
                new PaymentProcessingMenuCoordinator(getParentFragmentManager(), false).start(new NavigationStyle
                        .Present(RewindStyle.CHEVRON));
                break;
            }
            // Ordinals with no case, such as 8, 12 and 14, end here, and the tap has no effect.
            default:
                break;
        }
    }

    /**
     * Shared by the single-appointment cases. A null or empty ID is skipped so no dialog opens
     * without an appointment; otherwise the factory builds the dialog from the ID alone.
     */
    public final void showAppointment(final String appointmentId) {
        if (appointmentId != null && !appointmentId.isEmpty()) {
            showDialog(AppointmentDialogFragment.createForAppointmentId(appointmentId));
        }
    }
}
