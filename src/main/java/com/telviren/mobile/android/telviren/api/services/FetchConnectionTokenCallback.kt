package com.telviren.mobile.android.telviren.api.services

import com.google.gson.Gson
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.TerminalConnectionToken
import helpers.ComposeNodeHelper

class FetchConnectionTokenCallback(private val callback: ApiCallback<Any?>) : ApiCallback<ApiResponse> {
    /**
     * Errors pass through to the wrapped callback unchanged.
     */
    override fun onError(error: ApiError) {
        callback.onError(error)
    }

    override fun onSuccess(result: ApiResponse) {
        // A missing body yields a null token
        var connectionToken: TerminalConnectionToken? = Gson().fromJson(result.body, TerminalConnectionToken::class.java)
        // The token is stored before the caller is told of success, so it is already in place when
        // onSuccess runs.
        ComposeNodeHelper.setConnectionToken(connectionToken)
        callback!!.onSuccess(null)
        //Empty callback. There is no actual return.
    }
}
