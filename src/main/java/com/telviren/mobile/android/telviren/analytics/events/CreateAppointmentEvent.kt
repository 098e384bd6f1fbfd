/*
 * Gathers the properties logged when an appointment is created: barber id and location, lead time
 * to the start, price breakdown, service count, booking type, whether a client phone exists and
 * time zone details. Each optional part of the appointment is skipped rather than sent as an empty
 * value.
 */
package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

class CreateAppointmentEvent(appointment: Appointment) : AnalyticEvent(AnalyticsEventType.CREATE_APPOINTMENT) {

    init {
        val barber: Barber? = appointment.barber
        if (barber != null) putString(key = "barber_id", value = barber.id)

        // The address's firstCoordinate is sent as longitude and secondCoordinate as latitude, and
        // neither is sent without a barber address.
        val address: Address? = barber?.address
        if (address != null) {
            putNumber(key = "longitude", value = address.firstCoordinate)
            putNumber(key = "latitude", value = address.secondCoordinate)
        }

        // Days from today to the appointment date; e.g. booking on the 5th for the 8th gives 3.
        val daysUntilStart: Long = ChronoUnit.DAYS.between(LocalDate.now(), appointment.date)
        putNumber(key = "days_until_start", value = daysUntilStart)

        val hoursUntilStart: Long = ChronoUnit.HOURS.between(LocalDateTime.now(), appointment.startTime)
        putNumber(key = "hours_until_start", value = hoursUntilStart)

        val serviceSummary: Appointment.ServiceSummary? = appointment.serviceSummary
        if (serviceSummary != null) {
            // The service duration is converted to minutes before it is logged.
            putNumber(key = "duration", value = serviceSummary.duration.totalIn(Duration.Unit.MINUTE))
            putNumber(key = "amount", value = serviceSummary.amount)
            putNumber(key = "discount", value = serviceSummary.discount)
            putNumber(key = "total", value = serviceSummary.total)
        }

        val services: Set<*>? = appointment.services
        if (services != null) putNumber(key = "service_count", value = services.size)

        // The booking counts as "client" only when a client with a non-null id is linked;
        // otherwise it is "other".
        val type: String = if (appointment.client?.id != null) "client" else "other"
        putString(key = "type", value = type)

        // A missing phone number and one that normalizes to an empty string both log false.
        val hasClientPhoneNumber: Boolean = appointment.phoneNumber
            ?.let { it.normalize().isNotEmpty() }
            ?: false
        putBoolean(key = "has_client_phone_number", value = hasClientPhoneNumber)

        // The full US-English display name keeps the logged zone name the same whatever the device
        // language is.
        val timeZone: ZoneId? = appointment.timeZone
        if (timeZone != null) {
            val zoneName: String = timeZone
                .getDisplayName(TextStyle.FULL, Locale.US)
            putString(key = "time_zone", value = zoneName)

            // Compares the appointment's zone with the device's default zone by name, to flag
            // bookings made from a different zone.
            val zonesMatch: Boolean = DateUtils
                .haveSameZoneName(timeZone, ZoneId.systemDefault())
            putBoolean(key = "booked_from_same_time_zone", value = zonesMatch)
        }
    }
}
