/*
 * Renders the transactions page from TransactionsViewState as a titled navigation page. Its
 * content depends on the loadable state: either an empty-content placeholder or a single-section
 * list with one row per transaction view entity. It reads the state holders' values during
 * composition, so values that TransactionsViewModel writes into them are picked up by Compose and
 * redrawn.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.transactions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSection
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationPage
import com.telviren.mobile.android.telviren.ui.compose.framework.PageView
import com.telviren.mobile.android.telviren.ui.compose.components.list.SectionedList
import com.telviren.mobile.android.telviren.ui.compose.pages.transactions.TransactionListItem
import com.telviren.mobile.android.telviren.ui.compose.pages.transactions.transactionsEmptyContent
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.TransactionViewEntity

class TransactionsView(viewState: TransactionsViewState,
                       listener: TransactionsViewModel) :
        PageView<TransactionsViewState, Unit>(viewState, listener) {

    @Composable
    override fun Body() {
        NavigationPage(
                title = stringResource(R.string.page_transactions_navigation_title)) {

            // Reading loadableState.value here ties this content to the state that the view
            // model's callbacks replace; transactionsEmptyContent is handed over as the
            // placeholder.
            LoadableContent(state = viewState.loadableState.value,
                            placeholder = transactionsEmptyContent) {
                // All transactions go into one section. Each entity is wrapped in its own
                // composable lambda, so the list renders rows without knowing the entity type.
                SectionedList(sections = listOf(ListSection(
                        items = viewState.transactions.value.map { transactionViewEntity ->
                            @Composable {
                                TransactionListItem(viewEntity = transactionViewEntity)
                            }
                        }
                )))
            }
        }
    }
}
