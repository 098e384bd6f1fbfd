/*
 * Adapts the account-users response into a list, turning each element of the body's JSON array
 * into a typed User with User.fromJson. Errors pass through unchanged.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.User

class AccountServiceGetAccountUsersCallback(private val callback: ApiCallback<List<User>>) : ApiCallback<ApiResponse> {
    override fun onError(error: ApiError) {
        callback.onError(error)
    }

    override fun onSuccess(response: ApiResponse) {
        val json = response.body.asJsonArray
        // Each element keeps its position, so the list order follows the response.
        val users = json.map {
            User.fromJson(it.asJsonObject)
        }
        callback.onSuccess(users)
    }
}
