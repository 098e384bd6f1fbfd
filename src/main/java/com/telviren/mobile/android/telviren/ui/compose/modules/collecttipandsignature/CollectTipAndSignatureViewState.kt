/*
 * Holds the Compose state shared by the tip-and-signature view and its view model. It is seeded
 * from the payment: paymentEntity wraps that payment, the tip fields start at zero and the
 * signature starts null.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.payments.models.Payment
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.components.payments.TipOption
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentViewEntity

class CollectTipAndSignatureViewState(
    payment: Payment,
) : ModuleViewState() {

    /**
     * Set to Disabled when pay is clicked and back to Loaded(false) when the payment fails.
     */
    val submitState: MutableState<LoadableState> = mutableStateOf(LoadableState.Loaded(false))

    /**
     * Null until a signature is stored; reset clears it again.
     */
    val signature: MutableState<Bitmap?> = mutableStateOf(null)

    val paymentEntity: MutableState<PaymentViewEntity> = mutableStateOf(PaymentViewEntity(payment))

    /**
     * Set to payment.tip each time a tip option is chosen.
     */
    val tipAmount: MutableState<Double> = mutableStateOf(0.0)

    val customTipAmount: MutableState<Double> = mutableStateOf(0.0)

    /**
     * Starts as the text "$0" and is set back to it on reset.
     */
    val formattedTip: MutableState<String> = mutableStateOf("\$0")

    val customTipInput: MutableState<String> = mutableStateOf("")

    val isCustomTipSelected: MutableState<Boolean> = mutableStateOf(false)

    val isSignatureShown: MutableState<Boolean> = mutableStateOf(false)

    val tipOption: MutableState<TipOption?> = mutableStateOf(null)
}
