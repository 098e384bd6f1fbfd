/*
 * Adapts sendBoothRentalInvoiceReminder's raw ApiResponse to a Unit callback: errors are forwarded
 * unchanged, and success is reported as Unit without reading the response body.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse

class BoothRentalSendBoothRentalInvoiceReminderCallback(
    val callback: ApiCallback<Unit>
) : ApiCallback<ApiResponse> {

    override fun onError(error: ApiError) {
        callback.onError(error)
    }

    override fun onSuccess(response: ApiResponse) {
        callback.onSuccess(Unit)
    }

}
