/*
 * Dagger module holding the context that the payment factories hand to Stripe.
 */
package com.telviren.mobile.android.telviren.di.modules

import android.content.Context
import dagger.Module

@Module
class PaymentsModule(val context: Context)
