/*
 * Formats a fraction as a percentage by multiplying by 100 and applying a DecimalFormat pattern,
 * with an optional percent sign. formatPercent goes through the flag-based entry point.
 */
package com.telviren.mobile.android.telviren.utils.formats

import java.text.DecimalFormat

object PercentFormat {

    @JvmStatic
    fun formatPercent(percent: Double): String {
        return formatPercentWithFlags(PERCENT_SIGN or WHOLE, percent)
    }

    @JvmStatic
    fun formatPercentWithSymbol(percent: Double, percentSymbol: Boolean, whole: Boolean): String {
        val value = percent * 100
        var pattern = if (whole) {
            "###"
        } else {
            "##.##"
        }
        if (percentSymbol) {
            // The percent sign is quoted so DecimalFormat treats it as a literal and does not
            // multiply by 100 a second time. For example, 0.15 gives "15%".
            pattern += "'%'"
        }
        val format = DecimalFormat(pattern)
        return format.format(value)
    }

    @JvmStatic
    fun formatPercentWithFlags(flags: Int, percent: Double): String {
        // The infix "and" binds tighter than ">", so this tests the masked bit.
        val percentSymbol = flags and PERCENT_SIGN > 0
        return formatPercentWithSymbol(percent, percentSymbol, false)
    }

    private const val PERCENT_SIGN = 0x2
    private const val WHOLE = 0x4
}
