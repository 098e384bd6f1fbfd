/*
 * Collects a Google Pay payment method id through Stripe's GooglePayPaymentMethodLauncher for a
 * United States merchant. initialize builds the launcher with the environment from AppSettings,
 * sets isReady when Google Pay is available and reports readiness to the listener it was given.
 * Results from the sheet go to the separate listener field, which callers set themselves. They
 * arrive as a collected id, a cancel or an error. That field is read when a result is delivered,
 * so it must be set before the sheet returns.
 */
package com.telviren.mobile.android.telviren.payments

import androidx.fragment.app.Fragment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.telviren.mobile.android.telviren.app.AppSettings
import com.telviren.mobile.android.telviren.location.Country

/**
 * Wrapper for Stripe's GooglePay SDK
 *
 * Be sure to call [initialize] first and wait for the result before launching
 * the payment sheet
 */
class GooglePayManager @javax.inject.Inject constructor(val appSettings: AppSettings) {

    /**
     * Only ever set to true; a later not-ready report leaves it unchanged.
     */
    var isReady: Boolean = false
    /**
     * Read when a result arrives, not when initialize runs; while it is null, sheet results are
     * dropped.
     */
    var listener: CollectGooglePayPaymentMethodListener? = null
    var launcher: GooglePayPaymentMethodLauncher? = null

    fun initialize(
        fragment: Fragment,
        merchant: String,
        listener: InitializeGooglePaySessionListener
    ) {
        val config = GooglePayPaymentMethodLauncher.Config(
            environment = appSettings.stripeConfiguration.googlePayEnvironment,
            merchantCountryCode = Country.UNITED_STATES.countryCode,
            merchantName = merchant
        )
        launcher = GooglePayPaymentMethodLauncher(
            fragment = fragment,
            config = config,
            readyCallback = object : GooglePayPaymentMethodLauncher.ReadyCallback {
                override fun onReady(isReady: Boolean) {
                    if (isReady) {
                        // Qualified because the callback parameter isReady shadows this field.
                        this@GooglePayManager.isReady = true
                        listener.onGooglePayReady()
                    } else {
                        listener.onGooglePayUnavailable()
                    }
                }
            },
            resultCallback = object : GooglePayPaymentMethodLauncher.ResultCallback {
                override fun onResult(result: GooglePayPaymentMethodLauncher.Result) {
                    when (result) {
                        is GooglePayPaymentMethodLauncher.Result.Completed -> {
                            // The payment method id is nullable, and a Completed result without
                            // one is reported as an error.
                            result.paymentMethod.id?.let {
                                this@GooglePayManager.listener?.onPaymentMethodCollected(it)
                            } ?: run {
                                this@GooglePayManager.listener?.let {
                                    Error()
                                    it.onError()
                                }
                            }
                        }
                        is GooglePayPaymentMethodLauncher.Result.Canceled -> {
                            this@GooglePayManager.listener?.onCanceled()
                        }
                        is GooglePayPaymentMethodLauncher.Result.Failed -> {
                            result.error
                            // The listener interface carries no error detail, so a failure reaches
                            // it only as onError.
                            this@GooglePayManager.listener?.onError()
                        }
                    }
                }
            }
        )
    }

    /**
     * Receives the readiness answer passed to initialize; it is kept apart from the listener field
     * that hears payment results.
     */
    interface InitializeGooglePaySessionListener {

        fun onGooglePayUnavailable()
        fun onGooglePayReady()
    }

    /**
     * Implemented by whoever assigns the listener field; each sheet result is reported through one
     * of these methods.
     */
    interface CollectGooglePayPaymentMethodListener {

        /**
         * @param paymentMethodId the payment method collected from GooglePay
         */
        fun onPaymentMethodCollected(paymentMethodId: String)

        fun onCanceled()

        fun onError()
    }
}
