/*
 * Loads the authenticated barber's transactions when started, publishes them to the view state and
 * turns row taps into dispatched actions. The raw transactions and the displayed view entities are
 * kept as parallel lists, so a tapped index from the view maps back to its source transaction.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactions

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.TransactionViewEntity

class TransactionsViewModel(
        coordinator: ModuleCoordinator,
        viewState: TransactionsViewState,
        private val authenticationManager: AuthenticationManager,
        private val paymentService: PaymentService,
) : ModuleViewModel<TransactionsViewState, TransactionsView.Event, TransactionsModule.Action, Unit>(coordinator, viewState) {

    /**
     * Holds the raw results in the same order as viewState.items, so a row index selects the
     * matching transaction.
     */
    var transactions = listOf<Transaction>()

    override fun onEvent(event: TransactionsView.Event) {
        when (event) {
            is TransactionsView.Event.ClickedTransactionListItem -> dispatch(TransactionsModule.Action.ViewTransaction(transactions[event.index]))
        }
    }

    override fun onStart() {
        // Requires the signed-in user to be a Barber, since any other user type makes this cast
        // throw.
        paymentService.getTransactions(authenticationManager.authenticatedUser as Barber, object : ApiCallback<List<Transaction>> {
            override fun onError(error: ApiError?) {
                viewState.loadState.value = LoadableState.Error(error?.message)
            }

            override fun onSuccess(result: List<Transaction>) {
                transactions = result
                viewState.items.value = result.map { TransactionViewEntity(it) }
                // The flag passes whether the result was empty; for example, zero transactions
                // gives Loaded(true).
                viewState.loadState.value = LoadableState.Loaded(result.isEmpty())
            }
        })
    }

    interface Factory {
        fun create(coordinator: ModuleCoordinator, viewState: TransactionsViewState): TransactionsViewModel
    }

}
