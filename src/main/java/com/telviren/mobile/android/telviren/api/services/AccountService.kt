/*
 * Fetches the account and its users through the v2 API, prefixing each path with the given user's
 * type value. getAccount parses the body inline into an Account, while getAccountUsers leaves list
 * parsing to a separate callback class. Errors reach the caller unchanged.
 */
package com.telviren.mobile.android.telviren.api.services

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.ApiResponse
import com.telviren.mobile.android.telviren.api.models.Account
import com.telviren.mobile.android.telviren.api.models.User
import javax.inject.Inject

class AccountService : ApiService {
    @Inject constructor(client: ApiClient) : super(client)

    fun getAccount(callback: ApiCallback<Account>, user: User?) {
        // For a BARBER user the path is "barber/me/account". A null user or a null type leaves the
        // prefix empty, which gives "/me/account".
        client.requestV2(
            ApiMethod.GET,
            "${user?.type?.value ?: ""}/me/account",
            null,
            null,
            object : ApiCallback<ApiResponse> {
                override fun onError(error: ApiError) {
                    callback.onError(error)
                }

                override fun onSuccess(response: ApiResponse) {
                    callback.onSuccess(Account(response.body.asJsonObject))
                }
            }
        )
    }

    /**
     * The users (profiles) of the account the given user belongs to, each built by its type.
     */
    fun getAccountUsers(user: User?, callback: ApiCallback<List<User>>) {
        client.requestV2(
            ApiMethod.GET,
            "${user?.type?.value ?: ""}/me/account/users",
            null,
            null,
            AccountServiceGetAccountUsersCallback(callback)
        )
    }
}
