package com.stripe.core.currency

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.abs

/**
 * Formats the currency value for display
 */
class CurrencyFormatter {
    fun format(
        amount: Amount,
        locale: Locale? = null
    ): String {
        // Unrecognized codes skip decimal shifting: value -150 with code "xyz" yields "-XYZ 150".
        return amount.currency?.run { formatWithCurrency(amount.value, this, locale) }
            ?: formatWithFallback(amount.value, amount.currencyCode)
    }

    private fun formatWithCurrency(
        value: Long,
        currency: Currency,
        locale: Locale?
    ): String {
        // Currencies without a default fraction digit count report -1
        val digits = if (currency.defaultFractionDigits == -1) {
            0
        } else {
            currency.defaultFractionDigits
        }

        // Value is in minor units: 1234 with 2 fraction digits becomes 12.34.
        val amountDecimal = BigDecimal.valueOf(value).movePointLeft(digits)

        val numberFormat = (locale?.let { NumberFormat.getCurrencyInstance(it) }
            // Without a locale, use the default locale's currency format
            ?: NumberFormat.getCurrencyInstance()).apply {
            // Overrides the locale's own currency so the symbol follows the amount's currency.
            this.currency = currency
        }

        // Format the absolute value; the sign is added separately.
        val formatted = numberFormat.format(amountDecimal.abs())
        // Add sign if original value was < 0
        val sign = if (amountDecimal.signum() == -1) "-" else ""

        return sign + formatted
    }

    private fun formatWithFallback(
        value: Long,
        currencyCode: String
    ): String {
        val sign = if (value < 0) "-" else ""
        return "$sign${currencyCode.uppercase()} ${abs(value)}"
    }
}
