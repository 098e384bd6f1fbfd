/*
 * Holds the observable state for the transactions screen, starting in Loading with no items, and
 * Compose recomposes whenever the view model replaces either value.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactions

import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.TransactionViewEntity

class TransactionsViewState : ModuleViewState() {

    val loadState = mutableStateOf<LoadableState>(LoadableState.Loading)
    val items = mutableStateOf(listOf<TransactionViewEntity>())

}
