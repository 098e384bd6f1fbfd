/*
 * Adapts markBoothRentalInvoiceAsPaid's raw ApiResponse to a BoothRentalInvoice callback: errors
 * are forwarded unchanged, and the success body is read as one JSON object and wrapped in an
 * invoice.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice

class BoothRentalMarkBoothRentalInvoiceAsPaidCallback(
    val callback: ApiCallback<BoothRentalInvoice>
) : ApiCallback<ApiResponse> {

    override fun onError(error: ApiError) {
        callback.onError(error)
    }

    override fun onSuccess(response: ApiResponse) {
        val invoice = BoothRentalInvoice(response.body.asJsonObject)
        callback.onSuccess(invoice)
    }

}
