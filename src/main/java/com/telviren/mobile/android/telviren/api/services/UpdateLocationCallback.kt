/*
 * Handles the reply to a shop location update: it parses the returned Shop, hands it to the
 * caller, then posts a ShopInfoUpdatedEvent.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.eventbus.Event

class UpdateLocationCallback(
    private val callback: ApiCallback<Shop>,
    private val service: ShopService
) : ApiCallback<ApiResponse> {

    override fun onSuccess(response: ApiResponse) {
        val shop = response.body.asJsonObject.let(::Shop)
        callback.onSuccess(shop)
        // Location changes reuse the info-updated event, which is built with no arguments and so
        // carries no shop.
        service.eventBus.post(Event.ShopInfoUpdatedEvent())
    }

    override fun onError(error: ApiError) = callback.onError(error)

}
