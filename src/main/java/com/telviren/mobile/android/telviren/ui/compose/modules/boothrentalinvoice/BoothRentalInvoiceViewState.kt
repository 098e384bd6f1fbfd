/*
 * Holds the Compose state that the invoice screen observes. loadableState starts as Loading and
 * entity starts as null until the view model sets them.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BoothRentalInvoiceViewEntity

class BoothRentalInvoiceViewState(
    viewMode: ViewMode
) : ModuleViewState(viewMode) {
    val loadableState: MutableState<LoadableState> = mutableStateOf(LoadableState.Loading)
    val entity: MutableState<BoothRentalInvoiceViewEntity?> = mutableStateOf(null)

    /**
     * Writes through the MutableState, so composables reading loadableState recompose.
     */
    fun setLoadableState(loadableState: LoadableState) {
        this.loadableState.value = loadableState
    }
}
