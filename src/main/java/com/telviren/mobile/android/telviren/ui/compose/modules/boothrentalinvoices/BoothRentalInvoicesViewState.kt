/*
 * Holds the Compose-observable state for the booth rental invoices screen. The view model writes
 * loading status and the pending and paid entity maps, both keyed by due date, and composables
 * reading them recompose when a new value is assigned.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BoothRentalInvoiceViewEntity
import java.time.LocalDate

class BoothRentalInvoicesViewState(viewMode: ViewMode) : ModuleViewState(viewMode) {
    /**
     * Starts at Loading, and a load callback later replaces it with Loaded or Error.
     */
    private var _loadableState by mutableStateOf<LoadableState>(LoadableState.Loading)
    var loadableState : LoadableState
        get() = _loadableState
        set(value) {
            _loadableState = value
        }

    var counter by mutableStateOf(0)

    /**
     * mutableStateOf tracks the reference, so updates must assign a new map rather than change the
     * existing one in place.
     */
    var pendingInvoiceEntities by mutableStateOf<Map<LocalDate, List<BoothRentalInvoiceViewEntity>>>(
        HashMap()
    )

    var paidInvoiceEntities by mutableStateOf<Map<LocalDate, List<BoothRentalInvoiceViewEntity>>>(
        HashMap()
    )
}
