/*
 * Adapts deleteTimeframe's raw ApiResponse callback to a Void callback: errors are forwarded
 * unchanged, and any success is reported as null without reading the response body.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse

class AvailabilityDeleteTimeframeCallback(
    val callback: ApiCallback<Void>
) : ApiCallback<ApiResponse> {

    override fun onError(error: ApiError) {
        callback.onError(error)
    }

    override fun onSuccess(response: ApiResponse) {
        callback.onSuccess(null)
    }

}
