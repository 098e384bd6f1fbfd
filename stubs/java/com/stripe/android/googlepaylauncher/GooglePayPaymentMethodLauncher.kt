// Stand-in for the Stripe Android payments SDK: Google Pay is reported unavailable, so the app
// offers its other ways to pay.
package com.stripe.android.googlepaylauncher

import androidx.fragment.app.Fragment
import com.stripe.android.model.PaymentMethod

class GooglePayPaymentMethodLauncher(
    fragment: Fragment,
    val config: Config,
    readyCallback: ReadyCallback,
    val resultCallback: ResultCallback
) {
    init {
        readyCallback.onReady(false)
    }

    /** Google Pay is never ready here, so a sheet presented anyway ends as cancelled. */
    fun present(currencyCode: String, amount: Int = 0) = resultCallback.onResult(Result.Canceled)

    class Config(val environment: GooglePayEnvironment, val merchantCountryCode: String, val merchantName: String)

    fun interface ReadyCallback {
        fun onReady(isReady: Boolean)
    }

    fun interface ResultCallback {
        fun onResult(result: Result)
    }

    sealed class Result {
        class Completed(val paymentMethod: PaymentMethod) : Result()
        object Canceled : Result()
        class Failed(val error: Throwable, val errorCode: Int) : Result()
    }
}

enum class GooglePayEnvironment { Production, Test }
