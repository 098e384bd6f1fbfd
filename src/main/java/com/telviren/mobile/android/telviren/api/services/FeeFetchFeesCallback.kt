/*
 * Adapts getFees' raw ApiResponse to a Fees callback: errors are forwarded unchanged, and the
 * success body, read as one JSON object, is wrapped in a Fees model.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.Fees

class FeeFetchFeesCallback(
    val callback: ApiCallback<Fees>
) : ApiCallback<ApiResponse> {

    override fun onError(error: ApiError) {
        callback.onError(error)
    }

    override fun onSuccess(result: ApiResponse) {
        val fees = Fees(result.body.asJsonObject)
        callback.onSuccess(fees)
    }

}
