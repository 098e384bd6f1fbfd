package com.telviren.mobile.android.telviren.ui.barber.appointments;

import com.telviren.mobile.android.telviren.R;

import java.util.ArrayList;

/**
 * Runs on the UI thread after a failed load. The list is emptied, and the error state shows.
 */
public final class ClearAppointmentsRunnable implements Runnable {

    public final AppointmentRequestsCallback owner;

    public ClearAppointmentsRunnable(AppointmentRequestsCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppointmentRequestsCallback owner = this.owner;
        owner.fragment.showAppointments(new ArrayList<>());
        owner.fragment.contentView.setError(owner.fragment.getString(R.string.view_appointments_error_title));
    }
}
