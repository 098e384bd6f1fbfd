/*
 * Maps each tip choice to a display label: the three percent choices pass a fraction such as 0.15
 * to PercentFormat, the three amount choices pass a value such as 5.0 to PriceFormat, and the last
 * two use string resources.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.payments

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

enum class TipOption {
    LOW_PERCENT,
    MID_PERCENT,
    HIGH_PERCENT,
    LOW_AMOUNT,
    MID_AMOUNT,
    HIGH_AMOUNT,
    NO_TIP,
    CUSTOM,
    ;

    /**
     * Builds a new label on each call, and because this when is exhaustive, any added constant
     * needs its own branch to compile.
     */
    fun getLabel(): StringResource = when (this) {
        LOW_PERCENT -> StringResource(PercentFormat.formatPercentWithFlags(6, 0.15))
        MID_PERCENT -> StringResource(PercentFormat.formatPercentWithFlags(6, 0.18))
        HIGH_PERCENT -> StringResource(PercentFormat.formatPercentWithFlags(6, 0.2))
        LOW_AMOUNT -> StringResource(PriceFormat.formatCurrency(5.0))
        MID_AMOUNT -> StringResource(PriceFormat.formatCurrency(8.0))
        HIGH_AMOUNT -> StringResource(PriceFormat.formatCurrency(10.0))
        // These two choices carry no number, so their text comes from resources.
        NO_TIP -> StringResource(R.string.tip_option_no_tip)
        CUSTOM -> StringResource(R.string.tip_option_custom)
    }
}
