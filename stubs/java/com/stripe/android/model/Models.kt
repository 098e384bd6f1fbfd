// Stand-in for the Stripe Android payments SDK: the models the app builds or reads.
package com.stripe.android.model

class Token(val id: String)

class PaymentMethod(@JvmField val id: String?)

class SetupIntent(val id: String?, val paymentMethodId: String?)

class CardParams(
    val number: String,
    val expMonth: Int,
    val expYear: Int,
    val cvc: String? = null
) {
    var currency: String? = null
}

class PaymentMethodCreateParams private constructor(val type: String, val card: CardParams?) {
    companion object {
        @JvmStatic
        fun createCard(cardParams: CardParams) = PaymentMethodCreateParams("card", cardParams)

        @JvmStatic
        fun createCashAppPay() = PaymentMethodCreateParams("cashapp", null)
    }
}

class BankAccountTokenParams(
    val country: String,
    val currency: String,
    val accountNumber: String,
    val accountHolderType: Type,
    val accountHolderName: String?,
    val routingNumber: String?
) {
    enum class Type { Individual, Company }
}

class MandateDataParams(val type: Type) {
    sealed class Type {
        class Online(val ipAddress: String?, val userAgent: String?) : Type() {
            companion object {
                @JvmField
                val DEFAULT = Online(null, null)
            }
        }
    }
}

class ConfirmSetupIntentParams private constructor(
    val paymentMethodCreateParams: PaymentMethodCreateParams,
    val clientSecret: String,
    val mandateData: MandateDataParams?,
    val returnUrl: String?
) {
    companion object {
        @JvmStatic
        fun create(
            paymentMethodCreateParams: PaymentMethodCreateParams,
            clientSecret: String,
            mandateData: MandateDataParams?,
            returnUrl: String?
        ) = ConfirmSetupIntentParams(paymentMethodCreateParams, clientSecret, mandateData, returnUrl)
    }
}
