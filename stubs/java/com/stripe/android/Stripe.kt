// Stand-in for the Stripe Android payments SDK (its dependency tree is not served): a plain
// stand-in that makes the token or payment method from the card or bank data it is given, locally,
// with no charge and no network call.
package com.stripe.android

import android.content.Context
import com.stripe.android.model.BankAccountTokenParams
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.Token
import java.util.UUID

interface ApiResultCallback<in ResultType> {
    fun onSuccess(result: ResultType)
    fun onError(e: Exception)
}

class Stripe(val context: Context, val publishableKey: String) {

    fun createCardToken(cardParams: CardParams, callback: ApiResultCallback<Token>) {
        callback.onSuccess(Token("tok_" + id(cardParams.number + cardParams.expMonth + cardParams.expYear)))
    }

    fun createBankAccountToken(params: BankAccountTokenParams, callback: ApiResultCallback<Token>) {
        callback.onSuccess(Token("btok_" + id(params.routingNumber + params.accountNumber)))
    }

    fun createPaymentMethod(params: PaymentMethodCreateParams, callback: ApiResultCallback<PaymentMethod>) {
        callback.onSuccess(PaymentMethod("pm_" + id(params.type + (params.card?.number ?: UUID.randomUUID().toString()))))
    }

    /**
     * The setup intent's payment method is the one named after its client secret.
     */
    fun retrieveSetupIntent(clientSecret: String, stripeAccountId: String? = null, callback: ApiResultCallback<SetupIntent>) {
        callback.onSuccess(SetupIntent(clientSecret.substringBefore("_secret"), "pm_" + id(clientSecret)))
    }

    private fun id(seed: String) = UUID.nameUUIDFromBytes(seed.toByteArray()).toString().replace("-", "").take(24)
}

class PaymentConfiguration(val publishableKey: String, val stripeAccountId: String? = null) {
    companion object {
        private var instance: PaymentConfiguration? = null

        @JvmStatic
        fun init(context: Context, publishableKey: String) {
            instance = PaymentConfiguration(publishableKey)
        }

        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration =
            instance ?: throw IllegalStateException("PaymentConfiguration was not initialized")
    }
}
