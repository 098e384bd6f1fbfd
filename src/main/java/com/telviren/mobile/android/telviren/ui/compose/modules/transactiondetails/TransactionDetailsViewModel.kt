/*
 * Binds the transaction details view state to a coordinator through ModuleViewModel and adds no
 * behavior of its own.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails

import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

class TransactionDetailsViewModel(
    coordinator: ModuleCoordinator,
    viewState: ModuleViewState,
) : ModuleViewModel<
    TransactionDetailsViewState,
    Any,
    CoordinatableAction,
    Unit,
    >(
    coordinator,
    viewState as TransactionDetailsViewState,
) {
    /**
     * Creation goes through this factory with a generic view state, which must be a
     * TransactionDetailsViewState or the constructor's cast throws.
     */
    interface Factory {
        fun create(coordinator: ModuleCoordinator, viewState: ModuleViewState): TransactionDetailsViewModel
    }
}
