/*
 * Builds a UserService on a freshly made ApiClient, since this class holds the concrete ApiClient
 * factory, and then completes the service through member injection.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.services.UserService
import com.telviren.mobile.android.telviren.app.App
import dagger.internal.Factory

class ApiModule_ProvideUserServiceFactory(
    private val module: ApiModule,
    private val apiClientProvider: ApiModule_ProvideApiClientFactory
) : Factory<UserService> {

    override fun get() = provideUserService(
        module,
        apiClientProvider.get()
    )

    companion object {
        fun provideUserService(
            module: ApiModule,
            apiClient: ApiClient
        ): UserService = with(module) {
            UserService(apiClient).apply {
                // App.appComponent must already be initialised when this runs. inject fills the
                // service's injected members after construction.
                App.appComponent.inject(this)
            }
        }
    }
}
