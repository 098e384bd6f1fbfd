/*
 * Delivers a single AvailabilityTimeframe rather than a list: errors from the raw ApiResponse
 * request are forwarded unchanged, and a success body is read as one JSON object and wrapped in a
 * timeframe.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe

class AvailabilityUpdateTimeframesCallback(
    val callback: ApiCallback<AvailabilityTimeframe>
) : ApiCallback<ApiResponse> {

    override fun onError(error: ApiError) {
        callback.onError(error)
    }

    override fun onSuccess(response: ApiResponse) {
        val timeframe = AvailabilityTimeframe(response.body.asJsonObject)
        callback.onSuccess(timeframe)
    }

}
