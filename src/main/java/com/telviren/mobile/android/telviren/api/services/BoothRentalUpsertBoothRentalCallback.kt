/*
 * Adapts upsertBoothRental's raw ApiResponse to a ShopBarberRelation callback: errors are
 * forwarded unchanged, and the success body is read as one JSON object and wrapped as a relation.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation

class BoothRentalUpsertBoothRentalCallback(
    val callback: ApiCallback<ShopBarberRelation>
) : ApiCallback<ApiResponse> {

    override fun onError(error: ApiError) {
        callback.onError(error)
    }

    override fun onSuccess(response: ApiResponse) {
        val relation = ShopBarberRelation(response.body.asJsonObject)
        callback.onSuccess(relation)
    }

}
