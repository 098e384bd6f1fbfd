package com.telviren.mobile.android.telviren.di.modules

import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.telviren.mobile.android.telviren.app.AppSettings
import dagger.internal.Factory
import javax.inject.Provider

class PaymentsModule_ProvideStripeFactory(
        val module: PaymentsModule,
        val appSettingsProvider: Provider<AppSettings>
) : Factory<Stripe> {

    /**
     * Builds a new client per call from the publishable key, and sets the process-wide payment
     * configuration with it as the payment manager factory does (Cash App Pay reads it).
     */
    override fun get(): Stripe {
        val appSettings: AppSettings = appSettingsProvider.get()
        val publishableKey = appSettings.stripeConfiguration.publishableKey
        val context = module.context
        PaymentConfiguration.init(context, publishableKey)
        return Stripe(context, publishableKey)
    }
}
