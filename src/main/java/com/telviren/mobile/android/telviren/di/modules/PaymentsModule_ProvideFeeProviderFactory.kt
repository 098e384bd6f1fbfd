/*
 * Each get() pulls a FeeService from its factory and wraps it in a new FeeProvider, and nothing is
 * cached between calls.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.telviren.mobile.android.telviren.api.services.FeeService
import com.telviren.mobile.android.telviren.api.services.FeeService_Factory
import com.telviren.mobile.android.telviren.payments.FeeProvider
import dagger.internal.Factory

class PaymentsModule_ProvideFeeProviderFactory(
        val module: PaymentsModule,
        val feeServiceProvider: FeeService_Factory
) : Factory<FeeProvider> {

    override fun get(): FeeProvider {
        val feeService: FeeService = feeServiceProvider.get()
        return FeeProvider(feeService)
    }
}
