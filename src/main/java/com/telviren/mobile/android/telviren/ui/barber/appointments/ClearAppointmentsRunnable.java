package com.telviren.mobile.android.telviren.ui.barber.appointments;

import java.util.ArrayList;

/**
 * Runs on the UI thread after a failed load. The empty list sets LOADED, so the empty state shows.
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
    }
}
