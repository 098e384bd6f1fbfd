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

    /** The brand read from the number's leading digits, as the SDK does, and its last four digits. */
    val brand: String
        get() = when {
            number.startsWith("4") -> "visa"
            number.startsWith("34") || number.startsWith("37") -> "amex"
            // Any number starting with 5 or 2 is mastercard here, whereas the SDK takes only 51–55
            // and 2221–2720, and any leading 6 gives discover.
            number.startsWith("5") || number.startsWith("2") -> "mastercard"
            number.startsWith("6") -> "discover"
            number.startsWith("35") -> "jcb"
            else -> "unknown"
        }

    val last4: String get() = number.takeLast(4)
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
