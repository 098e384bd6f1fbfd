/*
 * Holds the transaction shown by the details screen as Compose state, wrapping the Transaction
 * model in a TransactionViewEntity at construction.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.TransactionViewEntity

class TransactionDetailsViewState(
    transactionModel: Transaction,
) : ModuleViewState() {

    init {
        // Initial loading state; not retained.
        mutableStateOf(LoadableState.Loading)
    }

    /**
     * TransactionDetailsView reads entityState.value during composition, so assigning a new entity
     * recomposes the screen with it.
     */
    val entityState: MutableState<TransactionViewEntity> =
        mutableStateOf(TransactionViewEntity(transactionModel))
}
