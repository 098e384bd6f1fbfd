/*
 * Turns the server's reply to an appointment booking into an Appointment tied to the barber passed
 * in, then announces it and returns it.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.eventbus.Event

class CreateAppointmentCallback(
    private val barber: Barber,
    private val service: ShopService,
    private val callback: ApiCallback<Appointment>
) : ApiCallback<ApiResponse> {

    override fun onSuccess(result: ApiResponse) {
        val appointment = result.body.asJsonObject.let { Appointment(it, barber, null) }
        // The AppointmentBookedEvent is posted before the caller's onSuccess runs, the reverse of
        // the order used by the shop callbacks.
        service.eventBus.post(Event.AppointmentBookedEvent(appointment))
        callback.onSuccess(appointment)
    }

    override fun onError(error: ApiError) {
        callback.onError(error)
    }
}
