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

    private val viewModelLazy = lazy {
        val viewModelFactory: MerchantAccountViewModel.Factory =
            App.appComponent.merchantAccountViewModelFactory()
        // viewStateLazy is declared below, but it is only read when this lambda first runs, which
        // is after construction. So the view model gets the same state instance that getViewState
        // returns.
        viewModelFactory.create(coordinator, viewStateLazy.value)
    }

    override fun getViewModel(): MerchantAccountViewModel {
        return viewModelLazy.value
    }

    private val viewStateLazy = lazy {
        MerchantAccountViewState()
    }

    override fun getViewState(): MerchantAccountViewState {
        return viewStateLazy.value
    }

    private val viewLazy = lazy {
        // Each lazy is built once, so the view, the view model and the module all share one state
        // instance.
        MerchantAccountView(viewStateLazy.value, viewModelLazy.value)
    }

    override fun getView(): MerchantAccountView {
        return viewLazy.value
    }

    sealed class Action : CoordinatableAction {

        data class EditMerchantAccount(
            val merchantAccount: MerchantAccount
        ) : Action()
    }
}
