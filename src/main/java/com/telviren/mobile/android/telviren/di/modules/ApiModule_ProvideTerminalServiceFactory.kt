/*
 * Builds a TerminalService that wraps only the ApiClient. get() asks the Provider for the client
 * on every call and returns a new service each time, with no further setup.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.services.TerminalService
import dagger.internal.Factory
import javax.inject.Provider

class ApiModule_ProvideTerminalServiceFactory(
    private val module: ApiModule,
    private val apiClientProvider: Provider<ApiClient>
) : Factory<TerminalService> {

    override fun get(): TerminalService = provideTerminalService(
        module,
        apiClientProvider.get()
    )

    companion object {
        fun provideTerminalService(
            module: ApiModule,
            apiClient: ApiClient
        ): TerminalService = with(module) {
            TerminalService(apiClient)
        }
    }
}
