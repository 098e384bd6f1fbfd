/*
 * Requests the signed-in user's fees through client.requestV2. It chooses the path from the
 * authenticated user's type and converts the reply with FeeFetchFeesCallback.
 */
package com.telviren.mobile.android.telviren.api.services

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.models.Fees
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager

import javax.inject.Inject

/**
 * This service handles requests related to fees.
 */
class FeeService @Inject constructor(
        val apiClient: ApiClient,
        val authenticationManager: AuthenticationManager
    ) : ApiService(apiClient) {

    /**
     * This is used to get the fees which are associated with a user.
     */
    fun getFees(callback: ApiCallback<Fees>) {
        val user = authenticationManager.authenticatedUser
        // Only BARBER gets the barber path; a null user, an OWNER or any other type falls through
        // to "client/me/fees".
        val path = if (user?.type == User.Type.BARBER) "barber/me/fees"
            else "client/me/fees"
        val parameters = JsonObject()
        // Every request carries payment_gateway set to "stripe" as a parameter, so fees are always
        // requested for that gateway.
        parameters.addProperty("payment_gateway", "stripe")

        client.requestV2(
            ApiMethod.GET,
            path,
            parameters,
            null,
            FeeFetchFeesCallback(callback)
        )
    }

}
