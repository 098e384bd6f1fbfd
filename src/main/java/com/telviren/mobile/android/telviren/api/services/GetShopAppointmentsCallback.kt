/*
 * Maps a JSON array reply into a list of appointments for the caller and passes errors through
 * unchanged.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.Appointment

class GetShopAppointmentsCallback(private val callback: ApiCallback<List<Appointment>>) :
    ApiCallback<ApiResponse> {

        override fun onSuccess(response: ApiResponse) {
            // Each element must be a JSON object, and both extra Appointment arguments are null
            // here. An empty array yields an empty list.
            val appointments = response.body.asJsonArray.map { Appointment(it.asJsonObject, null, null) }
            callback.onSuccess(appointments)
        }

        override fun onError(error: ApiError) = callback.onError(error)

    }
