/*
 * Collects the properties logged when an appointment is confirmed: barber and client ids if set,
 * whether mobile pay was chosen, how far off the start is and how long ago it was booked.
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

class ConfirmAppointmentEvent(appointment: Appointment) : AnalyticEvent(AnalyticsEventType.CONFIRM_APPOINTMENT) {
    init {
        val barber: User? = appointment.barber
        if (barber != null) putString(key = "barber_id", value = barber.id)

        val client: User? = appointment.client
        if (client != null) putString(key = "client_id", value = client.id)

        putBoolean(
            key = "mobile_pay",
            value = appointment.paymentOption == PaymentOptions.Option.MOBILE_PAY
        )

        // Counts from today to the appointment date, so a start tomorrow gives 1 and a past date a
        // negative count.
        val daysUntilStart: Long = ChronoUnit.DAYS.between(LocalDate.now(), appointment.date)
        putNumber(key = "days_until_start", value = daysUntilStart)

        // Hours until the start time, truncated toward zero, so 59 minutes ahead logs 0.
        val hoursUntilStart: Long = ChronoUnit.HOURS.between(LocalDateTime.now(), appointment.startTime)
        putNumber(key = "hours_until_start", value = hoursUntilStart)

        // Hours since the appointment was created, measured against the current zoned time.
        val hoursFromBooked: Long = ChronoUnit.HOURS.between(appointment.createdAt, ZonedDateTime.now())
        putNumber(key = "hours_from_booked", value = hoursFromBooked)
    }
}
