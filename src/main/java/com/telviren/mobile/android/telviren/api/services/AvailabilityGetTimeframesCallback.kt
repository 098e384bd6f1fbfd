/*
 * Turns the raw ApiResponse of getTimeframes into a list of AvailabilityTimeframe for the caller,
 * forwarding errors unchanged.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe

class AvailabilityGetTimeframesCallback(
    val callback: ApiCallback<List<AvailabilityTimeframe>>
) : ApiCallback<ApiResponse> {

    override fun onError(error: ApiError) {
        callback.onError(error)
    }

    override fun onSuccess(response: ApiResponse) {
        val timeframes = ArrayList<AvailabilityTimeframe>()

        // The body is read as a JSON array and each element as an object, kept in server order; an
        // empty array gives an empty list.
        for (timeframe in response.body.asJsonArray) {
            timeframes.add(AvailabilityTimeframe(timeframe.asJsonObject))
        }

        callback.onSuccess(timeframes)
    }

}
