package com.telviren.mobile.android.telviren.ui.barber.home.todaysappointments;

import com.telviren.mobile.android.telviren.api.models.Appointment;

import java.time.ZonedDateTime;

import java.util.function.Predicate;

public final class UpcomingAppointmentPredicate implements Predicate<Appointment> {

    public final ZonedDateTime time;

    public UpcomingAppointmentPredicate(ZonedDateTime time) {
        this.time = time;
    }

    @Override
    public final boolean test(Appointment appointment) {
        // True when the start, placed in the appointment's own zone, is later than time.
        return appointment.startTime.atZone(appointment.timeZone).isAfter(time);
    }

}
