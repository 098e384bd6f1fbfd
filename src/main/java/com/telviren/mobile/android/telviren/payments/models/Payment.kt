/*
 * Holds the amounts making up one payment; only the fixed fee is read-only.
 */
package com.telviren.mobile.android.telviren.payments.models

data class Payment(
    var amount: Double,
    var discount: Double,
    var tip: Double,
    val customerFixedFee: Double
)
