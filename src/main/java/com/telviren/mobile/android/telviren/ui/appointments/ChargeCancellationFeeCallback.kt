/*
 * Handles the reply to a cancellation-fee charge made from AppointmentDialogFragment. An error
 * goes to AppointmentResultRunnable with code 3. A success passes the returned appointment and the
 * unchanged payload string to AppointmentRunnable with code 1, then builds an analytics event from
 * that appointment. The barber, client, cancellation time, policy and transaction are each added
 * only when present.
 */
package com.telviren.mobile.android.telviren.ui.appointments

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.ChargeCancellationFeeEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.utils.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * The payload is passed through to the UI runnable unchanged and is not read here.
 */
internal class ChargeCancellationFeeCallback(@JvmField val fragment: AppointmentDialogFragment, private val payload:
String) : ApiCallback<Appointment> {
    override fun onError(error: ApiError) {
        fragment.runOnUi(AppointmentResultRunnable(3, this, error));
    }

    override fun onSuccess(appointment: Appointment) {
        val fragment = fragment;
        fragment.runOnUi(AppointmentRunnable(this, appointment, payload, 1));

        // Analytics describe the appointment returned by the charge
        val currentAppointment = appointment
        val event: AnalyticEvent = ChargeCancellationFeeEvent(AnalyticsEventType.CHARGE_CANCELLATION_FEE)
        val barber = currentAppointment.barber
        if (barber != null) {
            event.putString("barber_id", barber.id)
        }
        val client = currentAppointment.client
        if (client != null) {
            event.putString("client_id", client.id)
        }
        val statusUpdates = currentAppointment.statusUpdates
        if (statusUpdates != null) {
            val cancelled = statusUpdates.cancelled
            if (cancelled != null) {
                // ChronoUnit counts whole units and truncates. For example, a cancellation made 50
                // hours ago gives 2 days and 50 hours.
                event.putNumber(ChronoUnit.DAYS.between(cancelled, ZonedDateTime.now()), "days_from_cancellation")
                event.putNumber(ChronoUnit.HOURS.between(cancelled, ZonedDateTime.now()), "hours_from_cancellation")
            }
        }
        val cancellationPolicy = currentAppointment.cancellationPolicy
        if (cancellationPolicy != null) {
            event.putNumber(cancellationPolicy.fee, "cancellation_fee")
            // The cut-off duration is reported in minutes.
            event.putNumber(cancellationPolicy.cutOff.totalIn(Duration.Unit.MINUTE), "cancellation_cut_off")
        }
        val transaction = currentAppointment.transaction
        if (transaction != null) {
            // Reports the transaction total and the amount withheld from the returned appointment.
            event.putNumber(transaction.total, "total")
            event.putNumber(transaction.amountWithheld, "amount_withheld")
        }
        fragment.analytics?.track(event)
    }
}
