/*
 * Loads the authenticated barber's transactions when the page starts and publishes them into the
 * shared TransactionsViewState. onStart asks PaymentService for the list. On success it maps each
 * Transaction to a TransactionViewEntity and then marks the state Loaded; on failure it sets an
 * Error state carrying the message, if any. TransactionsView observes those same state holders.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.transactions

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.TransactionViewEntity

class TransactionsViewModel(coordinator: TransactionsDialogFragment,
                            viewState: TransactionsViewState,
                            private val authenticationManager: AuthenticationManager,
                            private val paymentService: PaymentService) :
        PageViewModel<TransactionsViewState, Unit, TransactionsViewModel.CoordinatedAction>(
                coordinator,
                viewState) {

    /**
     * Callers supply only the coordinator and view state; the authentication manager and payment
     * service are left to the implementation.
     */
    interface Factory {

        fun create(coordinator: TransactionsDialogFragment,
                   viewState: TransactionsViewState): TransactionsViewModel
    }

    abstract class CoordinatedAction

    override fun onStart() {
        // The authenticated user must be a Barber. Any other type, or null, makes this cast throw
        // before the request is sent.
        val barber = authenticationManager.authenticatedUser as Barber

        paymentService.getTransactions(barber,
                         object : ApiCallback<List<Transaction>> {
                             override fun onSuccess(result: List<Transaction>) {
                                 // Entities are stored before the state becomes Loaded, so the
                                 // list already holds them when that state is set. An empty result
                                 // gives Loaded with isEmpty true.
                                 viewState.transactions.value = result.map { transaction ->
                                     TransactionViewEntity(closedTransaction = transaction)
                                 }

                                 viewState.loadableState.value = LoadableState.Loaded(isEmpty = result.isEmpty())
                             }

                             override fun onError(error: ApiError?) {
                                 // A null error still produces an Error state, just with a null
                                 // message; the transaction list keeps its previous value.
                                 viewState.loadableState.value = LoadableState.Error(message = error?.message)
                             }
                         })

    }
}
