/*
 * Wraps a sign-in callback so that a Forbidden status reported by the API itself reaches the
 * caller as the plain message "Invalid email/password.". Any other error, and the authenticated
 * result, pass through unchanged.
 */
package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiStatusCode;
import com.telviren.mobile.android.telviren.api.models.Account;
import com.telviren.mobile.android.telviren.api.models.User;

class AuthenticationSignInCallback implements AuthenticationService.Callback {
    public final AuthenticationService.Callback callback;

    public AuthenticationSignInCallback(AuthenticationService.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        // Both checks must hold. A FORBIDDEN error of any other type is forwarded as it is, with
        // its own message.
        if (apiError.statusCode == ApiStatusCode.FORBIDDEN && apiError.type == ApiError.Type.FROM_API) {
            callback.onError(ApiError.withMessage("Invalid email/password."));
            return;
        }
        callback.onError(apiError);
    }

    @Override
    public final void onAuthenticated(@NonNull User user, @NonNull Account account, @NonNull String authToken, @NonNull String refreshToken, @NonNull String sessionId) {
        // The five values are relayed as received, with nothing stored or checked here.
        callback.onAuthenticated(user, account, authToken, refreshToken, sessionId);
    }
}
