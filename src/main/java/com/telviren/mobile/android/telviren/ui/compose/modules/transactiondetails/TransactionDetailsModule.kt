/*
 * Assembles the transaction details screen for a coordinator. It pairs a view state seeded with
 * the given transaction, a view model from the app component's factory, and a view bound to both.
 * Each piece is built lazily on first access.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails

import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

internal class TransactionDetailsModule(
    coordinator: ModuleCoordinator,
    transaction: Transaction
) : Module<TransactionDetailsViewModel, TransactionDetailsViewState, TransactionDetailsView, Any, CoordinatableAction, Unit>(
    coordinator
    ) {

    /**
     * Reading the view also builds the view model and view state if they don't exist yet. The view
     * model is the listener, so user input on the view reaches it.
     */
    override val view: TransactionDetailsView by lazy {
        TransactionDetailsView(viewState = viewState, listener = viewModel)
    }

    /**
     * The view model receives the same lazily cached view state instance as the view, so both work
     * on one shared state object.
     */
    override val viewModel: TransactionDetailsViewModel by lazy {
        App.appComponent.transactionDetailsViewModelFactory().create(
            coordinator = coordinator,
            viewState = viewState
            )
    }

    /**
     * Built once from the constructor's transaction, on the first read of the view, view model or
     * view state.
     */
    override val viewState: TransactionDetailsViewState by lazy {
        TransactionDetailsViewState(transactionModel = transaction)
    }
}
