package com.telviren.mobile.android.telviren.analytics.events

import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.CancellationPolicy
import java.time.ZonedDateTime

/**
 * Checks the appointment's cancellation policy at its status update time, or at the current time if there is none.
 */
private class CancellationPolicyCheck : Function1<Appointment, Boolean> {

    companion object {

        /**
         * The class has no fields, so this one shared instance is enough for every call.
         */
        val instance = CancellationPolicyCheck()
    }

    override fun invoke(appointment: Appointment): Boolean {
        val statusUpdates: Appointment.StatusUpdates? = appointment.statusUpdates
        val cancellationPolicy: CancellationPolicy = appointment.cancellationPolicy
        // Despite its name, now holds the status update time. Only the else branch reads the
        // clock, so calls without status updates can give different results over time.
        val now: ZonedDateTime? = statusUpdates?.time
        return if (now != null) {
            cancellationPolicy.appliesAt(now, appointment)
        } else {
            cancellationPolicy.appliesAt(ZonedDateTime.now(), appointment)
        }
    }
}
