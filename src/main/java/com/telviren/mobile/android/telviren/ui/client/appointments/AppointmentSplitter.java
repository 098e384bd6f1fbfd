/*
 * Splits a client's appointments into upcoming and past lists and hands each list to the matching
 * page of the hosting fragment's pager. The run method does the whole job in one pass: it reads
 * the pager adapter from the callback's fragment, partitions the appointments, reverses the past
 * list, then fetches the page fragments at positions 0 and 1. A page whose fragment is null gets
 * nothing.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.common.FragmentPagerAdapter;
import com.telviren.mobile.android.telviren.utils.DateUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppointmentSplitter implements Runnable {

    public final ClientAppointmentsCallback callback;

    public final List<Appointment> appointments;

    public AppointmentSplitter(ClientAppointmentsCallback callback, List<Appointment> appointments) {
        this.callback = callback;
        this.appointments = appointments;
    }

    @Override
    public final void run() {

        FragmentPagerAdapter adapter = callback.fragment.pagerAdapter;

        // Split appointments
        List<Appointment> upcomingAppointments = new ArrayList<>();
        List<Appointment> pastAppointments = new ArrayList<>();
        for (Appointment appointment : appointments) {
            // An appointment counts as upcoming only when its date is today or later and its
            // status is not COMPLETED; a COMPLETED appointment dated tomorrow goes to the past
            // list, as does any appointment dated yesterday, whatever its status.
            if (!appointment.date.isBefore(LocalDate.now()) && appointment.status != Appointment.Status.COMPLETED) {
                upcomingAppointments.add(appointment);
            } else {
                pastAppointments.add(appointment);
            }
        }
        // Reverses the input order of the past list, so input sorted oldest first is shown newest
        // first.
        Collections.reverse(pastAppointments);

        // Get fragments
        ClientUpcomingAppointmentsFragment upcomingAppointmentsFragment = (ClientUpcomingAppointmentsFragment) adapter
                .getFragment(0);
        // Positions 0 and 1 must match the pager adapter's page order, or these casts throw
        // ClassCastException.
        ClientPastAppointmentsFragment pastAppointmentsFragment = (ClientPastAppointmentsFragment) adapter
                .getFragment(1);

        // Pass split appointments to fragments
        if (upcomingAppointmentsFragment != null) {
            upcomingAppointmentsFragment.showAppointments(upcomingAppointments);
        }
        if (pastAppointmentsFragment != null) {
            pastAppointmentsFragment.showAppointments(pastAppointments);
        }
    }
}
