/*
 * Reacts to a tap on an activity entry by opening whatever matches its kind: one appointment, a
 * list of appointments, a recurring series, a barber profile, vouchers or a plain message.
 * onActivityClicked casts the activity to the subclass that goes with its type and reads the id or
 * text it carries. It then hands a new dialog to showDialog, or the text to showMessage. Entries
 * whose id is null or empty, and types with no case, open nothing.
 */
package com.telviren.mobile.android.telviren.ui.client.activity;

import com.telviren.mobile.android.telviren.api.models.Activity;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.activity.ActivityDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment;
import com.telviren.mobile.android.telviren.ui.vouchers.VouchersDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ClientActivityDialogFragment extends ActivityDialogFragment {
    /**
     * A null or empty id returns without showing anything, so callers can pass the raw field of
     * any activity subclass without checking it first.
     */
    public final void showAppointment(final String appointmentId) {
        if (appointmentId == null || appointmentId.isEmpty()) {
            return;
        }
        showDialog(AppointmentDialogFragment.createForAppointmentId(appointmentId));
    }

    @Override
    public final void onActivityClicked(final Activity activity) {
        // The actor is read once up front but used only by the barber-profile branch.
        final User user = activity.actor;

        // Cases are the ordinals of the activity type.
        switch (activity.type.ordinal()) {
            // Ordinals 0 to 8 each cast to a single-appointment activity and open that
            // appointment. A cast only matches when the ordinal and the runtime subclass agree, so
            // adding or reordering enum constants changes which branch runs and can raise
            // ClassCastException.
            case 0: {
                showAppointment(((Activity.AppointmentCancelledActivity) activity).appointment);
                break;
            }

            case 1: {
                showAppointment(((Activity.AppointmentCommentActivity) activity).appointment);
                break;
            }

            case 2: {
                showAppointment(((Activity.AppointmentCompletedActivity) activity).appointment);
                break;
            }

            case 3: {
                showAppointment(((Activity.AppointmentConfirmedActivity) activity).appointment);
                break;
            }

            case 4: {
                showAppointment(((Activity.AppointmentDeclinedActivity) activity).appointment);
                break;
            }

            case 5: {
                showAppointment(((Activity.AppointmentNoShowActivity) activity).appointment);
                break;
            }

            case 6: {
                showAppointment(((Activity.AppointmentRequestedActivity) activity).appointment);
                break;
            }

            case 7: {
                showAppointment(((Activity.AppointmentTransactionFailedActivity) activity).appointment);
                break;
            }

            case 8: {
                showAppointment(((Activity.AppointmentTransactionRefundedActivity) activity).appointment);
                break;
            }

            // Ordinals 9 to 11 carry a list of appointment ids, which is assigned as is to one
            // AppointmentsDialogFragment.
            case 9: {
                final Activity.AppointmentsCancelledActivity appointmentsActivity =
                        (Activity.AppointmentsCancelledActivity) activity;
                final List<String> appointmentIds = appointmentsActivity.appointments;
                // Returning here has the same effect as break, since nothing follows the switch.
                // Either way no dialog is shown for a null or empty list.
                if (appointmentIds == null || appointmentIds.isEmpty()) {
                    return;
                }
                final AppointmentsDialogFragment dialog = new AppointmentsDialogFragment();
                dialog.appointmentIds = appointmentIds;
                showDialog(dialog);
                break;
            }

            case 10: {
                final Activity.AppointmentsConfirmedActivity appointmentsActivity =
                        (Activity.AppointmentsConfirmedActivity) activity;
                final List<String> appointmentIds = appointmentsActivity.appointments;
                if (appointmentIds == null || appointmentIds.isEmpty()) {
                    return;
                }
                final AppointmentsDialogFragment dialog = new AppointmentsDialogFragment();
                dialog.appointmentIds = appointmentIds;
                showDialog(dialog);
                break;
            }

            case 11: {
                final Activity.AppointmentsDeclinedActivity appointmentsActivity =
                        (Activity.AppointmentsDeclinedActivity) activity;
                final List<String> appointmentIds = appointmentsActivity.appointments;
                if (appointmentIds == null || appointmentIds.isEmpty()) {
                    return;
                }
                final AppointmentsDialogFragment dialog = new AppointmentsDialogFragment();
                dialog.appointmentIds = appointmentIds;
                showDialog(dialog);
                break;
            }

            // Three ordinals share this branch, which opens the actor's profile. When the actor is
            // not a Barber, or is null (instanceof is false for null), nothing happens.
            case 14:
            case 21:
            case 40: {
                if (user instanceof Barber) {
                    showDialog(BarberProfileDialogFragment.forBarber((Barber) user));
                }
                break;
            }

            case 19: {
                showAppointment(((Activity.ChargedAppointmentCancellationFeeActivity) activity).appointment);
                break;
            }

            case 20: {
                showAppointment(((Activity.ChargedAppointmentNoShowFeeActivity) activity).appointment);
                break;
            }

            case 24: {
                // The local named merchantId holds the reward's redeemUrl, which is passed to
                // showMessage as text.
                final String merchantId = ((Activity.GiftCardRewardedActivity) activity).redeemUrl;
                showMessage(merchantId);
                break;
            }

            // A recurring request is identified by its recurringId. A null or empty id skips the
            // dialog; otherwise the id goes to the factory method.
            case 29: {
                final String appointmentsActivityId =
                        ((Activity.RecurringAppointmentsRequestedActivity) activity).recurringId;
                if (appointmentsActivityId == null || appointmentsActivityId.isEmpty()) {
                    return;
                }
                final RecurringAppointmentsDialogFragment dialog =
                        RecurringAppointmentsDialogFragment.newInstance(appointmentsActivityId);
                showDialog(dialog);
                break;
            }

            case 37: {
                // URL activities pass their url to showMessage without the null or empty check the
                // id-based cases use.
                final String url = ((Activity.URLActivity) activity).url;
                showMessage(url);
                break;
            }

            case 39: {
                // A single voucher id is wrapped in a new one-element list because
                // VouchersDialogFragment holds a list of voucher ids.
                final String voucherId = ((Activity.VoucherRewardedActivity) activity).voucher;

                if (voucherId == null || voucherId.isEmpty()) {
                    return;
                }

                final VouchersDialogFragment dialog = new VouchersDialogFragment();
                dialog.vouchers = new ArrayList<>();
                dialog.vouchers.add(voucherId);
                showDialog(dialog);
                break;
            }

            // Ordinals with no case, such as 12, 13 and 15 to 18, are ignored.
            default:
                break;
        }
    }
}
