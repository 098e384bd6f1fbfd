/*
 * Turns a successful token response into the five values that onAuthenticated takes: the parsed
 * user and account, plus the access token, refresh token and session id. Errors are forwarded
 * unchanged.
 */
package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Account;
import com.telviren.mobile.android.telviren.api.models.User;

class AuthenticationTokenCallback implements ApiCallback<ApiResponse> {
    public final AuthenticationService.Callback callback;

    public AuthenticationTokenCallback(AuthenticationService.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public final void onSuccess(@NonNull ApiResponse apiResponse) {
        // The body must be a JSON object holding user, account, access_token, refresh_token and
        // session_id. If any of these is missing, Gson's get returns null and the next call
        // throws, so onAuthenticated is never reached.
        JsonObject body = apiResponse.body.getAsJsonObject();
        User user = User.fromJson(body.get("user").getAsJsonObject());
        Account account = new Account(body.get("account").getAsJsonObject());

        // The access_token member is handed on in the authToken position of onAuthenticated.
        String accessToken = body.get("access_token").getAsString();
        String refreshToken = body.get("refresh_token").getAsString();
        String sessionId = body.get("session_id").getAsString();

        this.callback.onAuthenticated(user, account, accessToken, refreshToken, sessionId);
    }
}
