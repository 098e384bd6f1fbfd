/*
 * Builds the create-deposit screen from a merchant account and a balance, wiring one view state
 * into both the view model and the view. All three parts are lazy, so the first one used builds
 * whatever it depends on, whatever order they are declared in. The view model reports a finished
 * deposit to the coordinator through Action.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit

import com.telviren.mobile.android.telviren.api.models.Balance
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

class CreateDepositModule(
    coordinator: ModuleCoordinator,
    merchantAccount: MerchantAccount,
    balance: Balance
) : Module<CreateDepositViewModel, CreateDepositViewState, CreateDepositView, CreateDepositView.Event, CreateDepositModule.Action, Unit>(
    coordinator
) {
    /**
     * The view model gets the coordinator and the shared view state, so its event handling writes
     * into the same state that the view reads.
     */
    override val viewModel: CreateDepositViewModel by lazy { App.appComponent.createDepositViewModelFactory().get(coordinator, viewState) }
    /**
     * The balance and merchant account are used only here, so the view state is the single place
     * that holds them.
     */
    override val viewState: CreateDepositViewState by lazy { CreateDepositViewState(balance, merchantAccount) }
    override val view: CreateDepositView by lazy {
        CreateDepositView(viewState, viewModel)
    }

    /**
     * CreatedDeposit is the only action, and the view model dispatches it only after the deposit
     * request succeeds.
     */
    sealed class Action : CoordinatableAction {
        object CreatedDeposit : Action()
    }
}
