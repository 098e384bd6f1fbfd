/*
 * Holds three Compose-observable properties for a screen; assigning any of them through its
 * delegate makes composables that read it recompose.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BalanceViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.MerchantAccountViewEntity

class PaymentProcessingMenuViewState : ModuleViewState() {

    /**
     * Starts as LoadableState.Loading, so the screen stays in its loading state until something
     * assigns another value.
     */
    var loadState: LoadableState by mutableStateOf<LoadableState>(LoadableState.Loading)

    var selectedId: MerchantAccountViewEntity? by mutableStateOf(null)

    var errorMessage: BalanceViewEntity? by mutableStateOf(null)
}
