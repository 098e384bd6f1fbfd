/*
 * Base for API services that share one ApiClient and can ask its authentication provider to update
 * the authenticated user.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiAuthenticationProvider;
import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public abstract class ApiService {

    public final ApiClient client;

    public ApiService(ApiClient client) {
        this.client = client;
    }

    public final void updateAuthenticatedUser(ApiAuthenticationProvider.UpdateAuthenticatedUserCallback callback) {
        // The cast throws ClassCastException unless the provider is an AuthenticationManager.
        ApiAuthenticationProvider provider = client.authenticationProvider.get();
        ((AuthenticationManager) provider).updateAuthenticatedUser(callback);
    }
}
