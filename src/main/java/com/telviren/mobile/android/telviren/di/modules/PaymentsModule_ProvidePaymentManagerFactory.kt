/*
 * Creates a PaymentManager and gives it a Stripe client keyed by the publishable key from
 * AppSettings. A new client is made on every call.
 */
package com.telviren.mobile.android.telviren.di.modules

import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.app.AppSettings
import com.telviren.mobile.android.telviren.payments.PaymentManager
import dagger.internal.Factory
import javax.inject.Provider

class PaymentsModule_ProvidePaymentManagerFactory(
        val module: PaymentsModule,
        val appSettingsProvider: Provider<AppSettings>,
        val paymentServiceProvider: ApiModule_ProvidePaymentServiceFactory
) : Factory<PaymentManager> {

    override fun get(): PaymentManager {
        val appSettings: AppSettings = appSettingsProvider.get()
        val paymentService: PaymentService = paymentServiceProvider.get()
        val paymentManager = PaymentManager()
        val publishableKey = appSettings.stripeConfiguration.publishableKey
        val context = module.context
        // PaymentConfiguration.init sets process-wide state so that Stripe components created
        // later find the same key. It has to run before any such component reads it.
        PaymentConfiguration.init(context, publishableKey)
        paymentManager.stripe = Stripe(context, publishableKey)
        return paymentManager
    }
}
