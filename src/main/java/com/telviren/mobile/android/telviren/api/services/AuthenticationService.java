/*
 * Builds JSON request bodies for token refresh, password sign-in, password reset and sign-up, and
 * sends each one as a basic-authenticated version 1 POST through the shared ApiClient. Every
 * method returns as soon as it hands the request off. Results arrive later through a wrapper
 * callback class chosen for that request. Refresh and sign-in both post to the same token endpoint
 * and differ only in grant type and fields, and both report through the nested Callback. Reset and
 * sign-up report through an ApiCallback of Void.
 */
package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiAuthenticationType;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.ApiVersion;
import com.telviren.mobile.android.telviren.api.models.Account;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

public class AuthenticationService extends ApiService {

    public AuthenticationService(@NonNull ApiClient client) {
        super(client);
    }

    public final void refreshToken(@NonNull String refreshToken, @Nullable String userId,
            @NonNull Callback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("grant_type", "refresh_token");
        body.addProperty("refresh_token", refreshToken);
        // user_id is optional: with a null userId the body holds only the grant type and the
        // refresh token.
        if (userId != null) {
            body.addProperty("user_id", userId);
        }

        // Same endpoint and wrapper as signIn, but with no error-mapping callback, so errors reach
        // the caller's callback as AuthenticationTokenCallback passes them on.
        client.send(ApiAuthenticationType.BASIC, ApiMethod.POST, "auth/token", ApiVersion.V1, null,
                body, new AuthenticationTokenCallback(callback));
    }

    public final void signIn(@NonNull String email, @NonNull String password,
            @NonNull Callback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("grant_type", "password");
        body.addProperty("username", email);
        body.addProperty("password", password);

        // Maps a forbidden API response to a readable sign-in error.
        Callback mappingCallback = new AuthenticationSignInCallback(callback);

        // Errors pass through two wrappers: AuthenticationTokenCallback hands them to
        // mappingCallback, which may rewrite them before they reach callback.
        client.send(ApiAuthenticationType.BASIC, ApiMethod.POST, "auth/token", ApiVersion.V1, null,
                body, new AuthenticationTokenCallback(mappingCallback));
    }

    public final void resetPassword(@NonNull String email, @NonNull ApiCallback<Void> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);

        client.send(ApiAuthenticationType.BASIC, ApiMethod.POST, "auth/reset-password",
                ApiVersion.V1, null, body, new AuthenticationResetPasswordCallback(callback));
    }

    public final void signUp(@NonNull String name, @NonNull String email, @NonNull String phoneNumber,
            @NonNull String password, @NonNull String confirmPassword, boolean barber,
            @NonNull ApiCallback<Void> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", email);
        // The raw input is normalized before sending; when normalize returns null the phone_number
        // key is left out entirely instead of being sent empty.
        String normalizedPhoneNumber = new PhoneNumber(phoneNumber).normalize();
        if (normalizedPhoneNumber != null) {
            body.addProperty("phone_number", normalizedPhoneNumber);
        }
        body.addProperty("name", name);
        body.addProperty("password", password);
        body.addProperty("confirm_password", confirmPassword);
        // The boolean picks the account role, so true sends user_type barber and false sends
        // user_type client.
        body.addProperty("user_type", (barber ? "barber" : "client"));

        client.send(ApiAuthenticationType.BASIC, ApiMethod.POST, "auth/signup", ApiVersion.V1, null,
                body, new AuthenticationSignUpCallback(callback));
    }

    /**
     * Receives the outcome of refreshToken and signIn: either an ApiError or, on success, the
     * user, account, both tokens and the session id together.
     */
    public interface Callback {

        void onError(ApiError error);

        void onAuthenticated(User user, Account account, String accessToken, String refreshToken,
                String sessionId);

    }

}
