/*
 * Computes an instant deposit fee: the amount times the percentage rate, rounded to cents, but
 * never less than the minimum fee.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.api.models.Fees
import kotlin.math.max
import kotlin.math.roundToLong

class FeeViewEntity(val fees: Fees) {

    /**
     * For example, an amount of 50.0 at a rate of 0.015 gives 0.75, and with a minimum of 1.0 the
     * result is 1.0.
     */
    fun calculateFee(amount: Double): Double {
        val baseFee = amount * (fees.depositFees.instantDepositPercentageFee)
        val fee =
            max(fees.depositFees.minimumInstantDepositFee, (baseFee * 100).roundToLong() / 100.0)

        return fee
    }
}
