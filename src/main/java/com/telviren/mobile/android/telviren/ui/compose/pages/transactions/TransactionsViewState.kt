/*
 * Holds the Compose state shared by the transactions view and view model. It starts as Loading
 * with an empty list, and the view model later replaces both values.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.transactions

import androidx.compose.runtime.mutableStateOf

import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.TransactionViewEntity

class TransactionsViewState : PageViewState() {
    val loadableState = mutableStateOf<LoadableState>(LoadableState.Loading)
    val transactions = mutableStateOf<List<TransactionViewEntity>>(listOf())
}
