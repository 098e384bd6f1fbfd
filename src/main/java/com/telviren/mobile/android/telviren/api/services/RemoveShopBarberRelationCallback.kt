/*
 * Handles the reply to deleting a shop–barber relation: the returned object becomes a
 * ShopBarberRelation, the caller receives it, and a ShopBarberRelationRemovedEvent is then posted
 * on the service's bus.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.eventbus.Event

class RemoveShopBarberRelationCallback(
    private val callback: ApiCallback<ShopBarberRelation>,
    private val service: ShopService
) : ApiCallback<ApiResponse> {

    override fun onSuccess(response: ApiResponse) {
        val relation = response.body.asJsonObject.let(::ShopBarberRelation)
        callback.onSuccess(relation)
        service.eventBus.post(Event.ShopBarberRelationRemovedEvent(relation))
    }

    /**
     * Errors skip the event, so listeners only hear about removals the server confirmed.
     */
    override fun onError(error: ApiError) = callback.onError(error)

}
