package com.telviren.mobile.android.telviren.utils.formats

import com.telviren.mobile.android.telviren.api.models.Discount

object DiscountFormat {
    @JvmStatic
    fun formatDiscount(discount: Discount): String? {
        // The value is passed unchanged. AMOUNT is shown as currency, and PERCENT is read as a
        // fraction (0.15 shows as 15%).
        return when (discount.type) {
            null -> null
            Discount.Type.AMOUNT -> PriceFormat.formatCurrency(discount.value)
            Discount.Type.PERCENT -> PercentFormat.formatPercent(discount.value)
            else -> null
        }
    }
}
