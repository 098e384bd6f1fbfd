package com.telviren.mobile.android.telviren.api;

import java.util.HashMap;

public class ApiRequestRetrier {
    /**
     * Set false by ApiRequestRetrierReauthenticationCallback once reauthentication finishes, on
     * both success and failure.
     */
    public boolean retrying;

    /**
     * Keys are ApiRequest, values are callbacks that ApiRequestRetrierReauthenticationCallback
     * casts to ApiClientRetryCallback.
     */
    public HashMap pendingRequests = new HashMap();

    /**
     * A 401 on a request not yet retried, while a user is signed in (loaded, or a stored session
     * whose user is still loading, as at launch after the access token expired), queues the request and asks
     * the provider once for a fresh token; ApiRequestRetrierReauthenticationCallback then replays or
     * drops the queue. Any other response goes straight back to the callback.
     */
    public void retryIfNeeded(ApiRequest request, ApiAuthenticationProvider authenticationProvider,
                              Callback callback) {
        ApiStatusCode statusCode = ApiStatusCode.fromResponse(((ApiClientRetryCallback) callback).getResponse());
        if (statusCode != ApiStatusCode.UNAUTHORIZED || !request.getShouldRetry()
                || !(authenticationProvider.isAuthenticated() || request.getHeaders().containsKey("Session-Id"))) {
            callback.onRetryResult(false);
            return;
        }
        request.setShouldRetry(false);
        pendingRequests.put(request, callback);
        if (!retrying) {
            retrying = true;
            authenticationProvider.reauthenticate(
                    new ApiRequestRetrierReauthenticationCallback(this, authenticationProvider));
        }
    }

    public interface Callback {

        void onRetryResult(boolean retry);
    }
}
