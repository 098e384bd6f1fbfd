/*
 * Builds a PaymentService that wraps only the ApiClient. get() asks the Provider for the client on
 * every call and returns a new service each time, with no further setup.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.api.ApiClient
import com.telviren.mobile.android.telviren.api.services.PaymentService
import dagger.internal.Factory
import javax.inject.Provider

class ApiModule_ProvidePaymentServiceFactory(
    private val module: ApiModule,
    private val apiClientProvider: Provider<ApiClient>
) : Factory<PaymentService> {

    override fun get(): PaymentService = providePaymentService(
        module,
        apiClientProvider.get()
    )

    companion object {
        fun providePaymentService(
            module: ApiModule,
            apiClient: ApiClient
        ): PaymentService = with(module) {
            PaymentService(apiClient)
        }
    }
}
