/*
 * Turns the raw ApiResponse of getBoothRentalInvoices into a list of BoothRentalInvoice for the
 * caller, forwarding errors unchanged.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice

class BoothRentalGetBoothRentalInvoicesCallback(
    val callback: ApiCallback<List<BoothRentalInvoice>>
) : ApiCallback<ApiResponse> {

    override fun onError(error: ApiError) {
        callback.onError(error)
    }

    override fun onSuccess(response: ApiResponse) {
        val invoices = ArrayList<BoothRentalInvoice>()

        // The body is read as a JSON array and each element as an object, kept in server order; an
        // empty array gives an empty list.
        for (invoice in response.body.asJsonArray) {
            invoices.add(BoothRentalInvoice(invoice.asJsonObject))
        }

        callback.onSuccess(invoices)
    }

}
