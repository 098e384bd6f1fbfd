/*
 * Parses price strings back into numbers and formats doubles as prices. The Options set controls
 * the dollar prefix, thousands grouping and forced cents.
 */
package com.telviren.mobile.android.telviren.utils.formats

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.EnumSet

object PriceFormat {

    enum class Options {
        CURRENCY,
        GROUPING,
        DECIMAL
    }

    /**
     * Parses price from string.
     * Returns 0 if unable to parse, for example, string is empty.
     */
    @JvmStatic
    fun parsePrice(string: String): Double {
        return try {
            string.replace("[^0-9/.]".toRegex(), "").toDouble()
        } catch(e: Exception) {
            0.0
        }
    }

    /**
     * Formats price into string.
     */
    @JvmStatic
    fun formatPrice(price: Double, options: EnumSet<Options>): String {
        val currencySymbol = if (options.contains(Options.CURRENCY)) "\$" else ""
        // Whole amounts drop the cents unless DECIMAL is set, so 1500.0 gives "$1,500" while 2.999
        // rounds to "$3.00".
        val format = if (price % 1 == 0.0 && !options.contains(Options.DECIMAL)) DecimalFormat(currencySymbol + "0") else DecimalFormat(currencySymbol + "0.00")
        if (options.contains(Options.GROUPING)) {
            format.isGroupingUsed = true
            format.groupingSize = 3
        }
        // Going through the double's string form keeps its short decimal digits, so 2.675 rounds
        // half-even to 2.68.
        return format.format(BigDecimal(price.toString()).setScale(2, RoundingMode.HALF_EVEN))
    }

    /**
     * Convenience method for formatting currency.
     */
    @JvmStatic
    fun formatCurrency(price: Double): String {
        return formatPrice(price, EnumSet.of(Options.CURRENCY, Options.GROUPING))
    }
}
