/*
 * Turns a raw API response callback into a typed connection-token callback. Errors pass through
 * unchanged, and a successful body is parsed with Gson into a TerminalConnectionToken before it
 * reaches the caller.
 */
package com.telviren.mobile.android.telviren.api.services

import com.google.gson.Gson
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.TerminalConnectionToken

class FetchConnectionTokenCallback(private val callback: ApiCallback<TerminalConnectionToken>) : ApiCallback<ApiResponse> {
    override fun onError(error: ApiError) {
        callback.onError(error)
    }

    override fun onSuccess(result: ApiResponse) {
        // A missing body yields a null token
        var connectionToken: TerminalConnectionToken? = Gson().fromJson(result.body, TerminalConnectionToken::class.java)
        callback.onSuccess(connectionToken)
    }
}
