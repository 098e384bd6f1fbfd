/*
 * Records a BLOCK_TIME analytics event for an appointment, filling every property once in the
 * constructor from the appointment and the current clock.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.utils.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class BlockTimeEvent(appointment: Appointment) :
    AnalyticEvent(AnalyticsEventType.BLOCK_TIME) {

    init {
        // barber_id is left out when the appointment has no barber.
        appointment.barber?.let { barber -> putString("barber_id", barber.id) }
        // Counts whole days from today, so a date two days ahead gives 2 and a past date gives a
        // negative number.
        putNumber(
            ChronoUnit.DAYS.between(LocalDate.now(), appointment.date),
            "days_until_start"
        )
        // Partial hours are dropped: now 9:40 with a start at 11:30 gives 1, not 2.
        putNumber(
            ChronoUnit.HOURS.between(LocalDateTime.now(), appointment.startTime),
            "hours_until_start"
        )
        // Duration is sent in minutes, and left out when the appointment has no service summary.
        appointment.serviceSummary?.let { service ->
            putNumber(service.duration.totalIn(Duration.Unit.MINUTE), "duration")
        }
    }
}
