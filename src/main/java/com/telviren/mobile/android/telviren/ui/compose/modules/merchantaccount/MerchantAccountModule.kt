package com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount

import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

class MerchantAccountModule(coordinator: ModuleCoordinator) :
    Module<MerchantAccountViewModel, MerchantAccountViewState, MerchantAccountView, MerchantAccountView.Event, MerchantAccountModule.Action, Unit>(
        coordinator
    ) {

    /*
    Module
     */

    override val viewModel: MerchantAccountViewModel by lazy {
        val viewModelFactory: MerchantAccountViewModel.Factory =
            App.appComponent.merchantAccountViewModelFactory()
        // viewState is declared below, but it is only read when this lambda first runs, which is
        // after construction. So the view model gets the same state instance as the module.
        viewModelFactory.create(coordinator, viewState)
    }

    override val viewState: MerchantAccountViewState by lazy {
        MerchantAccountViewState()
    }

    override val view: MerchantAccountView by lazy {
        // Each lazy is built once, so the view, the view model and the module all share one state
        // instance.
        MerchantAccountView(viewState, viewModel)
    }

    sealed class Action : CoordinatableAction {

        data class EditMerchantAccount(
            val merchantAccount: MerchantAccount
        ) : Action()
    }
}
