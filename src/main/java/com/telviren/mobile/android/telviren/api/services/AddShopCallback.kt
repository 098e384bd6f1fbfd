/*
 * Finishes shop creation once the profile picture upload reports back. The uploaded URL is written
 * into the prepared request body, and the body is then posted to the owner's shops endpoint. When
 * a shop is created, the caller is told first and a ShopAddedEvent is then posted on the service's
 * event bus. Failures from both the upload and the request reach the caller as ApiError.
 */
package com.telviren.mobile.android.telviren.api.services

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.eventbus.Event

class AddShopCallback(
    private val body: JsonObject,
    private val service: ShopService,
    private val callback: ApiCallback<Shop>
) : AppCallback<String> {

    override fun onSuccess(url: String) {
        body.addProperty("profile_picture_url", url)
        service.client.request(
            ApiMethod.POST,
            "owner/me/shops",
            null,
            body,
            object : ApiCallback<ApiResponse> {

                override fun onSuccess(response: ApiResponse) {
                    val shop = response.body.asJsonObject.let(::Shop)
                    callback.onSuccess(shop)
                    service.eventBus.post(Event.ShopAddedEvent(shop))
                }

                override fun onError(error: ApiError) {
                    callback.onError(error)
                }
            })
    }

    override fun onError(error: AppError) {
        // An upload failure arrives as an AppError, so only its message is carried over into the
        // ApiError the caller expects.
        callback.onError(ApiError.withMessage(error.message))
    }
}
