/*
 * Applies an appointment result to an AppointmentDialogFragment on the UI thread. Kind 0 only
 * redisplays the appointment with the given comments. The charge kinds also hide the progress that
 * the confirm listener turned on, redisplay with the fragment's stored comments and show a toast.
 * The two charge paths differ only in which callback class source is cast to before they reach its
 * fragment.
 */
package com.telviren.mobile.android.telviren.ui.appointments;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * UI-thread step for AppointmentDialogFragment callbacks. Kind fixes the class of source. With
 * kind 0, source is the AppointmentDialogFragment and payload is the comment list. With any other
 * kind, source is ChargeCancellationFeeCallback (1) or ChargeNoShowFeeCallback and payload is the
 * toast message.
 */
public final class AppointmentRunnable implements Runnable
{
    public final int kind;

    public final Appointment appointment;
    public final Object payload;
    public final Object source;

    public AppointmentRunnable(Object source, Appointment appointment, Object payload, int kind)
    {
        this.kind = kind;
        this.source = source;
        this.appointment = appointment;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            // payload is cast to List<Comment> without a check, so a wrong element type shows up
            // only when the items are read.
            case 0:
                AppointmentDialogFragment.showAppointment((AppointmentDialogFragment) source, appointment,
                        (List<Comment>) payload);
                return;
            case 1:
                AppointmentDialogFragment fragment = ((ChargeCancellationFeeCallback) source).fragment;
                fragment.setProgressVisible(false);
                // A charge result carries no comment list, so the fragment's stored comments are
                // shown with the returned appointment.
                ArrayList<Comment> comments = fragment.comments;
                AppointmentDialogFragment.showAppointment(fragment, appointment, comments);
                android.content.Context context = fragment.getContext();
                String message = (String) payload;
                com.telviren.mobile.android.telviren.utils.ToastUtils.showStyledToast(context, message);
                return;
            // Any kind other than 0 and 1 is treated as the no-show result.
            default:
                fragment = ((ChargeNoShowFeeCallback) source).fragment;
                fragment.setProgressVisible(false);
                comments = fragment.comments;
                AppointmentDialogFragment.showAppointment(fragment, appointment, comments);
                context = fragment.getContext();
                message = (String) payload;
                com.telviren.mobile.android.telviren.utils.ToastUtils.showStyledToast(context, message);
                return;
        }
    }
}
