package com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

class PaymentProcessingMenuViewState : ModuleViewState() {

    /**
     * Starts as Loading, so the menu shows its loading state until something assigns a result
     * here.
     */
    val loadState: MutableState<LoadableState> = mutableStateOf(LoadableState.Loading)

    val selectedId: MutableState<String?> = mutableStateOf(null)

    val errorMessage: MutableState<String?> = mutableStateOf(null)
}
