/*
 * Ends a reauthentication that ApiRequestRetrier started while requests waited in its shared
 * pendingRequests map. On success every waiting callback is told to retry. On failure the user is
 * logged out and the waiting callbacks are dropped without a reply. Both paths reset the retrier's
 * retrying flag and empty the map.
 */
package com.telviren.mobile.android.telviren.api;

import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

class ApiRequestRetrierReauthenticationCallback implements ApiAuthenticationProvider.ReauthenticationCallback {

    public final ApiRequestRetrier retrier;

    public final ApiAuthenticationProvider authenticationProvider;

    public ApiRequestRetrierReauthenticationCallback(ApiRequestRetrier retrier, ApiAuthenticationProvider authenticationProvider) {
        this.retrier = retrier;
        this.authenticationProvider = authenticationProvider;
    }

    @Override
    public final void onFailure() {
        ((AuthenticationManager) this.authenticationProvider).logout(false);

        this.retrier.pendingRequests.clear();

        this.retrier.retrying = false;
    }

    @Override
    public final void onSuccess() {
        // The flag is reset before the callbacks run, so any request they start finds the retrier
        // idle.
        this.retrier.retrying = false;

        for (Object callback : this.retrier.pendingRequests.values()) {
            ((ApiClientRetryCallback) callback).onRetryResult(true);
        }

        this.retrier.pendingRequests.clear();
    }
}
