/*
 * Creates a BarberService on the ApiClient and attaches an AuthenticationManager to it. Unlike the
 * analytics factory, this one fetches the manager eagerly with get(), so the manager is resolved
 * whenever a BarberService is built.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.services.BarberService
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import dagger.internal.Factory
import javax.inject.Provider

class ApiModule_ProvideBarberServiceFactory(
    private val module: ApiModule,
    private val apiClientProvider: Provider<ApiClient>,
    private val authenticationManagerProvider: Provider<AuthenticationManager>
) : Factory<BarberService> {

    override fun get(): BarberService = provideBarberService(
        module,
        apiClientProvider.get(),
        authenticationManagerProvider.get()
    )

    companion object {
        fun provideBarberService(
            module: ApiModule,
            apiClient: ApiClient,
            authenticationManager: AuthenticationManager
        ): BarberService = with(module) {
            // The manager is assigned in apply before the service is returned, so callers always
            // see it set.
            BarberService(apiClient).apply {
                this.authenticationManager = authenticationManager
            }
        }
    }
}
