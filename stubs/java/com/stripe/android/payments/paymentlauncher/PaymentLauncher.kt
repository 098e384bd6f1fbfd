// Stand-in for the Stripe Android payments SDK: confirming a setup intent completes at once, with
// no charge and no network call.
package com.stripe.android.payments.paymentlauncher

import androidx.fragment.app.Fragment
import com.stripe.android.model.ConfirmSetupIntentParams

class PaymentLauncher private constructor(private val callback: PaymentResultCallback) {

    fun confirm(params: ConfirmSetupIntentParams) {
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
