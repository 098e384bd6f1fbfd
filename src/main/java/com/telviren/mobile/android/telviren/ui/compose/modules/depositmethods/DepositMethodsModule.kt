/*
 * Assembles the deposit methods screen from a view state, a view and a view model, each created
 * lazily on first access. The view and the view model both receive the same view state instance.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

class DepositMethodsModule(
    coordinator: ModuleCoordinator,
) : Module<DepositMethodsViewModel, DepositMethodsViewState, DepositMethodsView, DepositMethodsView.Event, DepositMethodsModule.Action, Unit>(
    coordinator
) {

    override val viewState: DepositMethodsViewState by lazy { DepositMethodsViewState() }

    /**
     * Reading `view` first forces `viewModel`, which forces `viewState`, so lazy creation settles
     * the order.
     */
    override val view: DepositMethodsView by lazy { DepositMethodsView(viewState, viewModel) }

    /**
     * The factory receives the coordinator together with the shared state.
     */
    override val viewModel: DepositMethodsViewModel by lazy {
        App.appComponent.getDepositMethodsViewModelFactory()
            .create(coordinator, viewState)
    }

    /**
     * Both nested objects carry no data, so each edit request is identified by its type alone.
     */
    abstract class Action : CoordinatableAction {
        object EditBankAccount : Action()
        object EditDebitCard : Action()
    }

}
