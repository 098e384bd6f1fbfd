/*
 * Tags a payment-method collection with its kind and the amount involved, and each subclass adds
 * the intent or charge id that its kind needs.
 */
package com.stripe.stripeterminal.internal.common

import com.stripe.core.currency.Amount

sealed class PaymentMethodCollectionType(val amount: Amount) {
    /**
     * A setup intent takes no amount from the caller, so its amount is always zero in usd.
     */
    internal class SetupIntent(val intentId: String) : PaymentMethodCollectionType(Amount(0, "usd"))
    internal class Sale(amount: Amount) : PaymentMethodCollectionType(amount)
    internal class Refund(amount: Amount, val chargeId: String) : PaymentMethodCollectionType(amount)

    internal class StrongCustomerAuthentication(
        val intentId: String,
        amount: Amount,
        val requirement: Requirement,
    ) : PaymentMethodCollectionType(amount) {

        enum class Requirement {
            GENERIC,
            ONLINE_OR_OFFLINE_PIN
        }
    }
}
