/*
 * Builds the properties logged when an appointment is completed: barber and client ids when
 * present, how long ago it ended, the money total, the transaction type and the edited flag. Every
 * value is read once, at construction.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.api.models.User
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class CompleteAppointmentEvent(
    appointment: Appointment,
    transactionType: Transaction.Type,
    edited: Boolean,
) : AnalyticEvent(AnalyticsEventType.COMPLETE_APPOINTMENT) {
    init {
        val barber: User? = appointment.barber
        if (barber != null) putString(key = "barber_id", value = barber.id)

        val client: User? = appointment.client
        if (client != null) putString(key = "client_id", value = client.id)

        // Counts days from the appointment date to today, so a date of the 3rd logged on the 5th
        // gives 2, and a future date gives a negative number.
        val daysFromEnd: Long = ChronoUnit.DAYS.between(appointment.date, LocalDate.now())
        putNumber(key = "days_from_end", value = daysFromEnd)

        // Whole hours since the end time, truncated, so 90 minutes after the end logs 1.
        val hoursFromEnd: Long = ChronoUnit.HOURS.between(appointment.endTime, LocalDateTime.now())
        putNumber(key = "hours_from_end", value = hoursFromEnd)

        // A transaction's total and withheld amount win; without one the service summary total is
        // used, and with neither no total is sent.
        val transaction: Transaction? = appointment.transaction
        if (transaction != null) {
            putNumber(key = "total", value = transaction.total)
            putNumber(key = "amount_withheld", value = transaction.amountWithheld)
        } else {
            val serviceSummary: Appointment.ServiceSummary? = appointment.serviceSummary
            if (serviceSummary != null) {
                putNumber(key = "total", value = serviceSummary.total)
            }
        }

        putString(key = "transaction_type", value = transactionType.value)

        putBoolean(key = "edited", value = edited)
    }
}
