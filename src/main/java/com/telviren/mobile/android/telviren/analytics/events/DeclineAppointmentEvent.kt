/*
 * Collects the properties logged when an appointment is declined: barber and client ids when set,
 * the mobile pay flag, the time left before the start and the time since it was booked.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.PaymentOptions
import com.telviren.mobile.android.telviren.api.models.User
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class DeclineAppointmentEvent(appointment: Appointment) : AnalyticEvent(AnalyticsEventType.DECLINE_APPOINTMENT) {
    init {
        val barber: User? = appointment.barber
        if (barber != null) putString(key = "barber_id", value = barber.id)

        val client: User? = appointment.client
        if (client != null) putString(key = "client_id", value = client.id)

        putBoolean(
            key = "mobile_pay",
            value = appointment.paymentOption == PaymentOptions.Option.MOBILE_PAY
        )

        // Days from today to the appointment date, negative when the date has already passed.
        val daysUntilStart: Long = ChronoUnit.DAYS.between(LocalDate.now(), appointment.date)
        putNumber(key = "days_until_start", value = daysUntilStart)

        // Hours until the start time, truncated, so declining 2.5 hours ahead logs 2.
        val hoursUntilStart: Long = ChronoUnit.HOURS.between(LocalDateTime.now(), appointment.startTime)
        putNumber(key = "hours_until_start", value = hoursUntilStart)

        // Hours elapsed since the appointment was created, measured against the current zoned
        // time.
        val hoursFromBooked: Long = ChronoUnit.HOURS.between(appointment.createdAt, ZonedDateTime.now())
        putNumber(key = "hours_from_booked", value = hoursFromBooked)
    }
}
