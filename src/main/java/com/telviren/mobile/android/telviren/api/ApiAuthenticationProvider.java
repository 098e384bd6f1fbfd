package com.telviren.mobile.android.telviren.api;

import com.telviren.mobile.android.telviren.api.models.User;

public interface ApiAuthenticationProvider {

    boolean isAuthenticated();

    void reauthenticate(ReauthenticationCallback callback);

    /**
     * In ApiRequestRetrierReauthenticationCallback, failure logs the user out and drops queued
     * requests. Success replays them.
     */
    interface ReauthenticationCallback {
        void onFailure();

        void onSuccess();
    }

    interface UpdateAuthenticatedUserCallback {
        void onUserUpdated(User user);
    }
}
