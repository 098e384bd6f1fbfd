/*
 * Holds a barber and appointment lists and derives the durations and counts that the stats view
 * displays.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.stats

import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.utils.Duration
import java.time.LocalDate

class BarberStatsModuleViewModel constructor(

    internal val barber: Barber?,
    internal val todaysAppointments: List<Appointment>,
    internal val yesterdaysAppointments: List<Appointment>,
    internal val lastWeeksAppointments: List<Appointment>,

    ) {

    /**
     * Zero when there are no barber or no hours; callers treat that as 0.0 utilization.
     */
    internal fun durationOn(date: LocalDate): Duration {
        return barber?.hours?.getDuration(date) ?: Duration.zero()
    }

    internal fun todaysBookedDuration(): Duration {
        // Sums the minutes of confirmed or completed appointments; 30 and 45 give 75 minutes, and
        // an empty list returns zero because reduce would throw.
        return todaysAppointments.filter { it.status == Appointment.Status.CONFIRMED || it.status == Appointment.Status.COMPLETED }
            .let { if (it.isEmpty()) Duration.zero() else Duration(it.map { it.serviceSummary.duration.totalIn(Duration.Unit.MINUTE) }.reduce { t, u -> t + u }, Duration.Unit.MINUTE) }
    }

    /**
     * Every appointment counts here, without a status filter.
     */
    internal fun lastWeeksBookedDuration(): Duration {
        return lastWeeksAppointments
            .let { if (it.isEmpty()) Duration.zero() else Duration(it.map { it.serviceSummary.duration.totalIn(Duration.Unit.MINUTE) }.reduce { t, u -> t + u }, Duration.Unit.MINUTE) }
    }

    internal fun todaysAppointmentCounts(): Pair<Int, Int> {
        // The first value is the completed count and the second is the confirmed-plus-completed
        // count.
        return todaysAppointments.filter { it.status == Appointment.Status.CONFIRMED || it.status == Appointment.Status.COMPLETED }
            .toList().let { Pair(it.filter { it.status == Appointment.Status.COMPLETED }.size, it.size) }
    }

}
