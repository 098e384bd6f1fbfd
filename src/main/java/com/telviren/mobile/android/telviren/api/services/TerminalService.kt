/*
 * Requests a card-reader connection token. fetchConnectionToken posts a JSON body naming the
 * payment gateway to the barber terminal endpoint. It hands the reply to
 * FetchConnectionTokenCallback, which parses the body before calling the caller's callback.
 */
package com.telviren.mobile.android.telviren.api.services

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.models.TerminalConnectionToken

class TerminalService(client: ApiClient) : ApiService(client) {

    /**
     * A connection token for the card reader SDK, from the barber's terminal endpoint.
     */
    fun fetchConnectionToken(callback: ApiCallback<TerminalConnectionToken>) {
        // The gateway value is fixed, so this method only asks for tokens for that one gateway.
        val params = JsonObject().apply {
            addProperty("payment_gateway", "stripe")
        }
        client.requestV2(
            ApiMethod.POST,
            "barber/me/terminal/connection-tokens",
            null,
            params,
            FetchConnectionTokenCallback(callback)
        )
    }
}
