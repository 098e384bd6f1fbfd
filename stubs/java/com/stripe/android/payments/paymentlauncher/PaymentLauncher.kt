// Stand-in for the Stripe Android payments SDK: confirming a setup intent completes at once, with
// no charge and no network call; Stripe.retrieveSetupIntent then names its payment method's type.
package com.stripe.android.payments.paymentlauncher

import androidx.fragment.app.Fragment
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmSetupIntentParams

class PaymentLauncher private constructor(private val callback: PaymentResultCallback) {

    fun confirm(params: ConfirmSetupIntentParams) {
        Stripe.confirmedTypes[params.clientSecret] = params.paymentMethodCreateParams.type
        callback.onPaymentResult(PaymentResult.Completed)
    }

    fun interface PaymentResultCallback {
        fun onPaymentResult(paymentResult: PaymentResult)
    }

    companion object {
        @JvmStatic
        fun create(
            fragment: Fragment,
            publishableKey: String,
            stripeAccountId: String?,
            callback: PaymentResultCallback
        ) = PaymentLauncher(callback)
    }
}

sealed class PaymentResult {
    object Completed : PaymentResult()
    class Failed(val throwable: Throwable) : PaymentResult()
    object Canceled : PaymentResult()
}
