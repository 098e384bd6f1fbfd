/*
 * Wraps the shop calls for an owner: each method builds a path and an optional query or JSON body,
 * sends it through the inherited client, and converts the JSON reply into models before calling
 * back. Successful changes are announced on eventBus. Creating a shop, or changing its picture,
 * first uploads a bitmap through the lazily created image manager. Both fields are lateinit and
 * must be set, as ShopService_Factory does, before any method that uses them runs.
 */
package com.telviren.mobile.android.telviren.api.services

import android.graphics.Bitmap
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.api.models.ShopOwnerRelation
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.images.AWSS3ImageManager
import com.telviren.mobile.android.telviren.utils.PhoneNumber
import dagger.Lazy
import java.util.ArrayList
import java.util.Locale

class ShopService(apiClient: ApiClient) : ApiService(apiClient) {

    /**
     * Read by updateInfo here and by the callback classes through service.eventBus; reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var eventBus: EventBus

    /**
     * Held as a Lazy so the image manager is only created when a picture is actually uploaded.
     */
    lateinit var imageManager: Lazy<AWSS3ImageManager>

    fun getShop(shopId: String, callback: ApiCallback<Shop>) {
        client.request(
            ApiMethod.GET,
            "owner/me/shops/$shopId",
            null,
            null,
            object : ApiCallback<ApiResponse> {

                override fun onSuccess(response: ApiResponse) {
                    // asJsonObject throws if the body is not a JSON object, and that exception
                    // escapes onSuccess without reaching the caller's onError.
                    callback.onSuccess(response.body.asJsonObject.let(::Shop))
                }

                override fun onError(error: ApiError) = callback.onError(error)
            }
        )
    }

    fun getShopBarberRelations(
        shopId: String,
        status: ArrayList<ShopBarberRelation.Status>,
        callback: ApiCallback<List<ShopBarberRelation>>
    ) {
        // Statuses are sent as a lowercase array under "status", one "status[]" query parameter
        // each. An empty list sends none, so no status filter applies.
        val query = JsonObject().apply {
            add("status", JsonArray().apply {
                // Locale.ROOT keeps the lowercasing independent of the device language, so "ID"
                // becomes "id" even on a device set to Turkish.
                status.forEach { add(it.apiName.lowercase(Locale.ROOT)) }
            })
        }
        client.request(
            ApiMethod.GET,
            "shops/$shopId/shop-barber-relations",
            query,
            null,
            object : ApiCallback<ApiResponse> {

                override fun onSuccess(response: ApiResponse) {
                    // Each array element becomes one relation, in the order the server sent them;
                    // an empty array gives the caller an empty list.
                    callback.onSuccess(response.body.asJsonArray.map { it.asJsonObject.let(::ShopBarberRelation) })
                }

                override fun onError(error: ApiError) = callback.onError(error)
            }
        )
    }

    fun getShopOwnerRelations(
        callback: ApiCallback<List<ShopOwnerRelation>>
    ) {
        client.request(
            ApiMethod.GET,
            "owner/me/shop-owner-relations",
            null,
            null,
            object : ApiCallback<ApiResponse> {

                override fun onSuccess(response: ApiResponse) {
                    callback.onSuccess(response.body.asJsonArray.map { it.asJsonObject.let(::ShopOwnerRelation) })
                }

                override fun onError(error: ApiError) = callback.onError(error)
            }
        )
    }

    fun updateInfo(
        shopId: String,
        bio: String?,
        number: PhoneNumber?,
        bitmap: Bitmap?,
        callback: ApiCallback<Shop>
    ) {
        val path = "owner/me/shops/$shopId/info"
        // Null arguments are left out of the body, so only the given fields are sent; for example,
        // bio = null with a number gives a body holding just the normalized phone_number.
        val body = JsonObject().apply {
            bio?.let { addProperty("bio", it) }
            number?.let { addProperty("phone_number", it.normalize()) }
        }

        // Kept as a lambda so both branches below share one request; it reads body when it runs,
        // so a picture URL added by the upload is included.
        val makeRequest: () -> Unit = {
            client.request(
                ApiMethod.PUT,
                path,
                null,
                body,
                object : ApiCallback<ApiResponse> {

                    override fun onSuccess(response: ApiResponse) {
                        callback.onSuccess(response.body.asJsonObject.let(::Shop))
                        // Posted only after the caller has its Shop, and the event carries no
                        // data.
                        eventBus.post(Event.ShopInfoUpdatedEvent())
                    }

                    override fun onError(error: ApiError) = callback.onError(error)
                }
            )
        }

        // A new picture is uploaded first; its URL is then sent along with the info.
        when {
            // A picture is uploaded only when shopId is non-empty; with an empty id the bitmap is
            // ignored and only the bio and phone number are sent.
            bitmap != null && shopId.isNotEmpty() -> imageManager.get()
                .uploadImage(bitmap, shopId, object : AppCallback<String> {
                    override fun onSuccess(url: String) {
                        body.addProperty("profile_picture_url", url)
                        makeRequest()
                    }

                    // An upload failure ends the update: the info request is never sent, and the
                    // caller gets the upload's message as an ApiError.
                    override fun onError(error: AppError) =
                        callback.onError(ApiError.withMessage(error.message))
                })
            else -> makeRequest()
        }
    }

    /**
     * Uploads the shop's picture under the owner's id, then creates the shop with its URL
     * (AddShopCallback).
     */
    fun addShop(
        ownerId: String,
        profilePicture: Bitmap,
        address: Address,
        phoneNumber: PhoneNumber?,
        callback: ApiCallback<Shop>
    ) {
        // Unlike updateInfo, the upload here always runs, even with an empty ownerId, and nothing
        // reaches the shops endpoint until it succeeds.
        val body = JsonObject().apply {
            add("address", address.toJson())
            phoneNumber?.let { addProperty("phone_number", it.normalize()) }
        }
        imageManager.get().uploadImage(profilePicture, ownerId, AddShopCallback(body, this, callback))
    }

    fun updateLocation(shopId: String, address: Address, callback: ApiCallback<Shop>) {
        val body = JsonObject().apply {
            add("address", address.toJson())
        }
        client.request(ApiMethod.PUT, "owner/me/shops/$shopId/location", null, body, UpdateLocationCallback(callback, this))
    }

    /**
     * Ends the barber's membership of the shop.
     */
    fun removeBarber(shopBarberRelation: ShopBarberRelation, callback: ApiCallback<ShopBarberRelation>) {
        // The relation is addressed by its objectId alone; the shop is not part of the path.
        client.request(
            ApiMethod.DELETE,
            "owner/me/shop-barber-relations/${shopBarberRelation.objectId}",
            null,
            null,
            RemoveShopBarberRelationCallback(callback, this)
        )
    }
}
