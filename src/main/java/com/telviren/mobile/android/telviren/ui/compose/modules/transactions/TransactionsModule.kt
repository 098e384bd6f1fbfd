/*
 * Connects the transactions screen to the module framework by supplying its view state, view model
 * and view, each built lazily on first access. The view model comes from the app's dependency
 * graph and receives the coordinator and the shared view state. The view also receives that state
 * and sends its events to the view model, which serves as its listener.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactions

import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

class TransactionsModule(coordinator: ModuleCoordinator) :
  Module<
    TransactionsViewModel,
    TransactionsViewState,
    TransactionsView,
    TransactionsView.Event,
    TransactionsModule.Action,
    Unit,
  >(coordinator) {
    /**
     * Actions the module sends through its coordinator. ViewTransaction carries the selected
     * Transaction.
     */
    sealed class Action : CoordinatableAction {
      data class ViewTransaction(val transaction: Transaction) : Action()
    }

    override val viewState: TransactionsViewState by lazy { TransactionsViewState() }
    override val viewModel: TransactionsViewModel by lazy {
      App.appComponent
        .transactionsViewModelFactory()
        .create(coordinator = coordinator, viewState = viewState)
    }
    /**
     * Reading view first builds viewModel, which first builds viewState, so all three use a single
     * state instance whatever order they are accessed in.
     */
    override val view: TransactionsView by lazy { TransactionsView(state = viewState, listener = viewModel) }
  }
