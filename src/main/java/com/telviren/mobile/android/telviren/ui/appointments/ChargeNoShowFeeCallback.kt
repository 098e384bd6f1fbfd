/*
 * Handles the reply to a no-show fee charge made from AppointmentDialogFragment. An error goes to
 * AppointmentResultRunnable with code 4. A success passes the returned appointment and the
 * unchanged payload to AppointmentRunnable with code 2, then tracks an analytics event. Time since
 * the end and time since the no-show mark are measured against the device clock, and optional
 * details are added only when present.
 */
package com.telviren.mobile.android.telviren.ui.appointments

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.ChargeNoShowFeeEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

internal class ChargeNoShowFeeCallback(@JvmField val fragment: AppointmentDialogFragment, private val payload:
String) : ApiCallback<Appointment> {
    override fun onError(error: ApiError) {
        fragment.runOnUi(AppointmentResultRunnable(4, this, error));
    }

    override fun onSuccess(appointment: Appointment) {
        val fragment = fragment;
        fragment.runOnUi(AppointmentRunnable(this, appointment, payload, 2));

        // Analytics describe the appointment returned by the charge
        val currentAppointment = appointment
        val event: AnalyticEvent = ChargeNoShowFeeEvent(AnalyticsEventType.CHARGE_NO_SHOW_FEE)
        val barber = currentAppointment.barber
        if (barber != null) {
            event.putString("barber_id", barber.id)
        }
        val client = currentAppointment.client
        if (client != null) {
            event.putString("client_id", client.id)
        }
        // days_from_end compares the appointment date with today. hours_from_end compares endTime
        // with the local clock without a time zone. For example, an end at 14:00 with the time now
        // 17:45 gives 3 hours.
        event.putNumber(ChronoUnit.DAYS.between(currentAppointment.date, LocalDate.now()), "days_from_end")
        event.putNumber(ChronoUnit.HOURS.between(currentAppointment.endTime, LocalDateTime.now()), "hours_from_end")
        val statusUpdates = currentAppointment.statusUpdates
        if (statusUpdates != null) {
            val noShow = statusUpdates.noShow
            if (noShow != null) {
                // Truncated counts: a no-show marked 30 hours ago gives 1 day and 30 hours.
                event.putNumber(ChronoUnit.DAYS.between(noShow, ZonedDateTime.now()), "days_from_no_show")
                event.putNumber(ChronoUnit.HOURS.between(noShow, ZonedDateTime.now()), "hours_from_no_show")
            }
        }
        val noShowPolicy = currentAppointment.noShowPolicy
        if (noShowPolicy != null) {
            // The policy fee is added only when a no-show policy exists.
            event.putNumber(noShowPolicy.fee, "no_show_fee")
        }
        val transaction = currentAppointment.transaction
        if (transaction != null) {
            event.putNumber(transaction.total, "total")
            event.putNumber(transaction.amountWithheld, "amount_withheld")
        }
        fragment.analytics?.track(event)
    }
}
