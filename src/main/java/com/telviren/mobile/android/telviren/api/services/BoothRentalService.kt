package com.telviren.mobile.android.telviren.api.services

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager

import javax.inject.Inject

class BoothRentalService @Inject constructor(
        apiClient: ApiClient
    ) :
    ApiService(apiClient) {

    /**
     * Field-injected, so it must be set before getBoothRentalInvoices runs, or reading it throws.
     */
    @Inject
    lateinit var authenticationManager: AuthenticationManager

    /**
     * Fetches the booth rental invoices of the authenticated owner or barber,
     * optionally filtered by "shop_id" and "barber_id".
     */
    fun getBoothRentalInvoices(
            baseUserId: String?,
            shopId: String?,
            callback: ApiCallback<List<BoothRentalInvoice>>
        ) {
        val user = authenticationManager.authenticatedUser
        // Only OWNER maps to "owner"; every other user type is sent to the barber path.
        val userType = when (user?.type) {
            User.Type.OWNER -> "owner"
            else -> "barber"
        }
        val path = "$userType/me/booth-rental-invoices"
        val parameters = JsonObject()
        // A null id adds nothing, so that filter is left out of the request entirely.
        baseUserId?.let {
            parameters.addProperty("shop_id", it)
        }
        shopId?.let {
            parameters.addProperty("barber_id", it)
        }
        client.requestV2(
            ApiMethod.GET,
            path,
            parameters,
            null,
            BoothRentalGetBoothRentalInvoicesCallback(callback)
        )
    }

}
