/*
 * Holds the price entry screen's mutable Compose state, with the configuration fixed at
 * construction.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.priceentry

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

class PriceEntryViewState(val configuration: PriceEntryConfiguration) : ModuleViewState() {

    val amount: MutableState<Double> = mutableStateOf(0.0)

    /**
     * Starts as "$0" to match the initial amount of 0.0 before any input.
     */
    val title: MutableState<String> = mutableStateOf("$0")

    val subtitle: MutableState<String> = mutableStateOf("")

    val shake: MutableState<Boolean> = mutableStateOf(false)
}
