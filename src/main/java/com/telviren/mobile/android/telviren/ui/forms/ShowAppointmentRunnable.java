/*
 * Shows the appointment just booked and schedules a follow-up. It builds an appointment dialog in
 * done style and shows it through the fragment held by a BookAppointmentFormDialogFragment$11. It
 * then posts a FormCallbackRunnable with code 1 and the stored tag to run one second later.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.os.Handler;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;

public final class ShowAppointmentRunnable implements Runnable {
    public final BookAppointmentFormDialogFragment$11 owner;

    public final Appointment appointment;

    public final String tag;

    public ShowAppointmentRunnable(BookAppointmentFormDialogFragment$11 bookAppointmentFormDialogFragment$11, Appointment appointment, String str) {
        this.owner = bookAppointmentFormDialogFragment$11;
        this.appointment = appointment;
        this.tag = str;
    }

    @Override
    public final void run() {
        BookAppointmentFormDialogFragment$11 bookAppointmentFormDialogFragment$11 = this.owner;
        DialogFragment createForAppointment = AppointmentDialogFragment.createForAppointment(this.appointment);
        createForAppointment.setDoneStyle();
        bookAppointmentFormDialogFragment$11.fragment.showDialog(createForAppointment);
        // The no-argument Handler binds to the calling thread's Looper, so run must execute on a
        // thread that has one; the 1000 ms delay counts from this post.
        new Handler().postDelayed(new FormCallbackRunnable(1, bookAppointmentFormDialogFragment$11, this.tag), 1000L);
    }
}
