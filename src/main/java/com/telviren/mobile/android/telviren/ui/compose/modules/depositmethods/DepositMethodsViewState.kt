/*
 * Holds the observable state of the screen as Compose MutableState fields.
 * LoadDepositMethodsCallback writes to these fields and DepositMethodsView reads them. Before any
 * response arrives, the state is Loading and neither method is set.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BankAccountViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.CardViewEntity

class DepositMethodsViewState : ModuleViewState() {

    val loadState: MutableState<LoadableState> = mutableStateOf(LoadableState.Loading)
    /**
     * A null value means no bank account, and the view shows the add row for this section.
     */
    val bankAccount: MutableState<BankAccountViewEntity?> = mutableStateOf(null)
    /**
     * A null value means no debit card, and the view shows the add debit card row.
     */
    val card: MutableState<CardViewEntity?> = mutableStateOf(null)
}
