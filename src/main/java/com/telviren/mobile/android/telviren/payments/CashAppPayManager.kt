/*
 * Collects a Cash App payment method id through Stripe. collectCashAppPaymentMethod stores the
 * listener and asks PaymentService for a payment method session. CollectPaymentMethodCallback
 * saves that session on the manager and then does one of two things: it reports an
 * already-authorized payment method id, or it hands itself to the listener as the authorization
 * callback. When the launcher built in initialize later completes, the manager reads the saved
 * session's client secret, retrieves the SetupIntent and reports its payment method id. The
 * listener and session fields are shared state that the launcher's callback reads at the time a
 * result arrives.
 */
package com.telviren.mobile.android.telviren.payments

import android.content.Context
import androidx.fragment.app.Fragment
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.SetupIntent
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.PaymentMethodSession
import com.telviren.mobile.android.telviren.api.services.PaymentService

/**
 * Wrapper for Stripe's CashAppPay SDK
 *
 * Be sure to call [initialize] and set a [listener]
 */
class CashAppPayManager @javax.inject.Inject constructor(
    val paymentService: PaymentService,
    val stripe: Stripe
) {

    /**
     * Set by collectCashAppPaymentMethod and read in every launcher result branch; while it is
     * null, results are dropped without notice.
     */
    var listener: Listener? = null
    /**
     * Stays null until initialize runs.
     */
    var paymentLauncher: PaymentLauncher? = null

    /**
     * Written by CollectPaymentMethodCallback.onSuccess; its client secret is the only way the
     * Completed branch finds the SetupIntent, so a completion with no stored session ends in
     * onError.
     */
    var paymentMethodSession: PaymentMethodSession? = null

    fun initialize(context: Context, fragment: Fragment) {
        val config = PaymentConfiguration.getInstance(context)
        paymentLauncher = PaymentLauncher.create(
            fragment,
            config.publishableKey,
            config.stripeAccountId,
            object : PaymentLauncher.PaymentResultCallback {
                override fun onPaymentResult(paymentResult: PaymentResult) {
                    // Failed and Canceled both map to onCancel, so the listener cannot tell a
                    // failed confirmation from a user cancel.
                    when (paymentResult) {
                        is PaymentResult.Failed, is PaymentResult.Canceled -> {
                            listener?.onCancel()
                        }
                        is PaymentResult.Completed -> {
                            // A Completed result carries no payment method id, so the id is read
                            // back from the SetupIntent that belongs to the saved session's client
                            // secret.
                            paymentMethodSession?.clientSecret?.let { secret ->
                                try {
                                    stripe.retrieveSetupIntent(
                                        secret,
                                        callback = object : ApiResultCallback<SetupIntent> {
                                            override fun onSuccess(result: SetupIntent) {
                                                val paymentId = result.paymentMethodId
                                                // A null listener also takes the else branch, where
                                                // the safe call makes onError a no-op.
                                                if (paymentId != null && listener != null) {
                                                    listener?.onPaymentMethodId(paymentId)
                                                } else {
                                                    listener?.onError()
                                                }
                                            }

                                            override fun onError(e: Exception) {
                                                listener?.onError()
                                            }
                                        }
                                    )
                                } catch (e: Exception) {
                                    // Catches exceptions thrown while starting the retrieval;
                                    // failures of the request itself arrive through onError above.
                                    listener?.onError()
                                }
                            } ?: run {
                                // Reached when there is no saved session or the session has no
                                // client secret.
                                listener?.onError()
                            }
                        }
                    }
                }
            }
        )
    }

    interface Listener {
        fun onPaymentMethodId(paymentMethodId: String)
        fun onAuthorizationRequired(callback: CashAppAuthorizationCallback)
        fun onCancel()
        fun onError()
    }

    /**
     * Has no members; in this code CollectPaymentMethodCallback is the implementation passed to
     * onAuthorizationRequired.
     */
    interface CashAppAuthorizationCallback

    class CollectPaymentMethodCallback(
        val manager: CashAppPayManager,
        val listener: Listener
    ) : ApiCallback<PaymentMethodSession>, CashAppAuthorizationCallback {
        override fun onError(error: ApiError) {
            listener.onError()
        }

        override fun onSuccess(result: PaymentMethodSession) {
            // Stored before branching, so that a later launcher completion can find the client
            // secret even while authorization is still pending.
            manager.paymentMethodSession = result
            if (result.authorized) {
                // An authorized session that lacks a payment method id is reported as an error,
                // not as a pending authorization.
                result.paymentMethodId?.let {
                    listener.onPaymentMethodId(it)
                } ?: listener.onError()
            } else {
                // The alert that asks for authorization continues or cancels through this callback.
                listener.onAuthorizationRequired(this)
            }
        }
    }

    /**
     * Opens a Cash App payment method session with the barber as merchant; the listener hears the
     * payment method id, a needed authorization, a cancel or an error.
     */
    fun collectCashAppPaymentMethod(barber: Barber, listener: Listener) {
        // Kept on the manager because the launcher callback, created earlier in initialize, can
        // reach the listener only through this field.
        this.listener = listener
        paymentService.createPaymentMethodSession(barber, CollectPaymentMethodCallback(this, listener))
    }
}
