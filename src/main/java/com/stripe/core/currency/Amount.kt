/*
 * Holds a value with its currency code; currency uppercases the code, giving null when Java
 * rejects it.
 */
package com.stripe.core.currency

import java.util.Currency

data class Amount(val value: Long, val currencyCode: String) {
    val currency: Currency?
        get() {
            return try {
                Currency.getInstance(currencyCode.uppercase())
            } catch (_: IllegalArgumentException) {
                null
            }
        }
}
