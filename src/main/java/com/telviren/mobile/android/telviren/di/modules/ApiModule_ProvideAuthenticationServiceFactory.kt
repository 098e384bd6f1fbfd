/*
 * Builds a new AuthenticationService around an ApiClient on each get(). Because this class holds
 * the concrete ApiClient factory rather than a Provider, every call also constructs a brand-new
 * ApiClient and OkHttp client.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.services.AuthenticationService
import dagger.internal.Factory

class ApiModule_ProvideAuthenticationServiceFactory(
    private val module: ApiModule,
    private val apiClientProvider: ApiModule_ProvideApiClientFactory
) : Factory<AuthenticationService> {

    override fun get(): AuthenticationService = provideAuthenticationService(
        module,
        apiClientProvider.get()
    )

    companion object {
        fun provideAuthenticationService(module: ApiModule, apiClient: ApiClient) = with(module) {
            AuthenticationService(apiClient)
        }
    }
}
