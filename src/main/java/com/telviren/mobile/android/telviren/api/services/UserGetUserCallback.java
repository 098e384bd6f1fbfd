/*
 * Parses the response object with User.fromJson and gives the result to the caller, forwarding
 * errors unchanged. Unlike the update handlers, it leaves the signed-in user as it is.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.User;

class UserGetUserCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;

    public UserGetUserCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onError(ApiError error) {
        this.callback.onError(error);
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onSuccess(ApiResponse response) {
        // The body must be a JSON object; otherwise getAsJsonObject throws before the caller hears
        // anything.
        User user = User.fromJson(response.body.getAsJsonObject());
        this.callback.onSuccess(user);
    }
}
