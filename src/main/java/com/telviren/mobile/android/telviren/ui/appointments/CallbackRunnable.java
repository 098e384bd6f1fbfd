/*
 * On the UI thread, either redraws an appointment dialog after a comment request or puts a list
 * dialog into its error state. The comment path hides progress and shows the fragment's stored
 * appointment and comments again, without reading any server reply. Both error paths fetch a
 * localized title string and pass it to the content view's setError.
 */
package com.telviren.mobile.android.telviren.ui.appointments;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Comment;

import java.util.ArrayList;

/**
 * UI-thread step for several callbacks, where kind fixes the class of callback. Kind 0 means
 * CommentCallback, kind 1 means AppointmentsLoadCallback, and any other kind means
 * RecurringAppointmentsDialogFragment itself. A mismatched pair throws ClassCastException.
 */
public final class CallbackRunnable implements Runnable
{
    public final int kind;

    public final Object callback;

    public CallbackRunnable(Object apiCallback, int kind)
    {
        this.kind = kind;
        this.callback = apiCallback;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            case 0:
                AppointmentDialogFragment appointmentDialogFragment = ((CommentCallback)
                        callback).fragment;
                // Turns off the progress that AppointmentDialogView.onSubmit turned on before
                // posting the comment.
                appointmentDialogFragment.setProgressVisible(false);
                Appointment appointment = appointmentDialogFragment.appointment;
                ArrayList<Comment> comments = appointmentDialogFragment.comments;
                AppointmentDialogFragment.showAppointment(appointmentDialogFragment, appointment, comments);
                return;
            case 1:
                AppointmentsDialogFragment appointmentsDialogFragment = ((AppointmentsLoadCallback) callback).fragment;
                // The view built in onCreateView, which must exist by the time an error arrives.
                AppointmentsDialogView appointmentsDialogView = appointmentsDialogFragment.contentView;
                String errorMessage = appointmentsDialogFragment.getString(
                        R.string.view_appointments_error_title);
                appointmentsDialogView.setError(errorMessage);
                return;
            default:
                // In this case the callback field holds the fragment itself, not a callback
                // object.
                RecurringAppointmentsDialogFragment recurringAppointmentsDialogFragment = ((RecurringAppointmentsDialogFragment)
                        callback);
                RecurringAppointmentsDialogView recurringAppointmentsDialogView = recurringAppointmentsDialogFragment.contentView;
                String errorMessage2 = recurringAppointmentsDialogFragment.getString(R.string.view_recurring_appointments_error_title);
                recurringAppointmentsDialogView.setError(errorMessage2);
        }
    }
}
