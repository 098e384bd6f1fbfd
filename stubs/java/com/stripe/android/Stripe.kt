// Stand-in for the Stripe Android payments SDK (its dependency tree is not served): a plain
// stand-in that makes the token or payment method from the card or bank data it is given, locally,
// with no charge and no network call. Each id carries what Stripe's API would tell the app's server:
// tok_/pm_<brand>_<last4>_<id> for a card, btok_<routing number>_<last4>_<id>_<holder name, URL-safe
// Base64> for a bank account, pm_<type>_<id> for another payment method.
package com.stripe.android

import android.content.Context
import com.stripe.android.model.BankAccountTokenParams
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.Token
import java.util.Base64
import java.util.UUID

interface ApiResultCallback<in ResultType> {
    fun onSuccess(result: ResultType)
    fun onError(e: Exception)
}

class Stripe(val context: Context, val publishableKey: String) {

    fun createCardToken(cardParams: CardParams, callback: ApiResultCallback<Token>) {
        callback.onSuccess(Token("tok_${cardParams.brand}_${cardParams.last4}_" + id(cardParams.number + cardParams.expMonth + cardParams.expYear)))
    }

    fun createBankAccountToken(params: BankAccountTokenParams, callback: ApiResultCallback<Token>) {
        val holder = Base64.getUrlEncoder().withoutPadding().encodeToString(params.accountHolderName.orEmpty().toByteArray())
        callback.onSuccess(Token("btok_${params.routingNumber}_${params.accountNumber.takeLast(4)}_" + id(params.routingNumber + params.accountNumber) + "_" + holder))
    }

    fun createPaymentMethod(params: PaymentMethodCreateParams, callback: ApiResultCallback<PaymentMethod>) {
        val card = params.card
        callback.onSuccess(PaymentMethod((if (card != null) "pm_${card.brand}_${card.last4}_" else "pm_${params.type}_") + id(params.type + (card?.number ?: UUID.randomUUID().toString()))))
    }

    /**
     * The setup intent's payment method is the one named after its client secret, of the type it was confirmed with.
     */
    fun retrieveSetupIntent(clientSecret: String, stripeAccountId: String? = null, callback: ApiResultCallback<SetupIntent>) {
        callback.onSuccess(SetupIntent(clientSecret.substringBefore("_secret"), "pm_" + confirmedTypes[clientSecret]?.plus("_").orEmpty() + id(clientSecret)))
    }

    private fun id(seed: String) = UUID.nameUUIDFromBytes(seed.toByteArray()).toString().replace("-", "").take(24)

    internal companion object {
        /** The payment method type each setup intent was confirmed with (PaymentLauncher), by client secret. */
        val confirmedTypes = java.util.concurrent.ConcurrentHashMap<String, String>()
    }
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
