package com.telviren.mobile.android.telviren.ui.compose.pages.deposits

import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.DepositViewEntity

class DepositsViewState : PageViewState() {

    // Declare declaratively bound aspects of the view-state here,
    // etc. loading state, text field state

    val loadableState = mutableStateOf<LoadableState>(LoadableState.Loading)
    /**
     * This starts empty and is only ever replaced as a whole list. mutableStateOf notices
     * reassignment, not in-place changes.
     */
    val deposits = mutableStateOf(listOf<DepositViewEntity>())
}
