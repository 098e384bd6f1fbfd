/*
 * Hosts the transactions page in a dialog. The view model comes from the app component's factory,
 * given this fragment and the page's view state, and the view is built lazily from that same state
 * and view model.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.transactions

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.framework.PageDialogFragment

class TransactionsDialogFragment : PageDialogFragment() {

    override val pageViewModel: TransactionsViewModel by pageViewModel {
        App.component.transactionsViewModelFactory().create(this, pageViewState)
    }

    private val pageViewState: TransactionsViewState by pageViewState { TransactionsViewState() }

    override val pageView: TransactionsView by lazy {
        TransactionsView(pageViewState, pageViewModel)
    }

    override fun onCoordinatedAction(action: TransactionsViewModel.CoordinatedAction) {
        // This page does not react to coordinated actions.
    }
}
