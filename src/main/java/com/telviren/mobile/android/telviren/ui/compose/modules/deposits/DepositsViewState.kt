/*
 * Holds the observable state shared by DepositsView and DepositsViewModel: the load status and the
 * deposit entities to list.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.deposits

import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.DepositViewEntity

class DepositsViewState : ModuleViewState() {
    /**
     * Stays Loading until the view model's request callback replaces it.
     */
    val loadState = mutableStateOf<LoadableState>(LoadableState.Loading)

    val deposits = mutableStateOf<List<DepositViewEntity>>(emptyList())
}
