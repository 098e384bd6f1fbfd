/*
 * Renders the transactions screen: a titled navigation container wraps loading, error and empty
 * handling around a single-section list built from the view state's items. Each row reports only
 * its position through ClickedTransactionListItem, and the view model resolves that position
 * against its own transaction list.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSection
import com.telviren.mobile.android.telviren.ui.compose.components.list.SectionedList
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

/**
 * The constructor casts the generic state to TransactionsViewState, so passing any other
 * ModuleViewState throws a ClassCastException.
 */
class TransactionsView(
        state: ModuleViewState,
        listener: ModuleView.Listener<TransactionsView.Event>,
) : ModuleView<TransactionsViewState, TransactionsView.Event>(state as TransactionsViewState, listener) {

    @Composable
    override fun Body() {
        NavigationContent(stringResource(R.string.module_transactions_navigation_title)) {
            LoadableContent(viewState.loadState.value, emptyContentLambda) {
                SectionedList(
                        listOf(
                                ListSection(
                                        items = viewState.items.value.mapIndexed { index, it ->
                                            { TransactionListItem(it) { listener.onEvent(Event.ClickedTransactionListItem(index)) } }
                                        }
                                )
                        )
                )
            }
        }
    }

    sealed class Event {
        data class ClickedTransactionListItem(val index: Int) : Event()
    }

}
