package com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu

import com.telviren.mobile.android.telviren.api.models.Balance
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

class PaymentProcessingMenuModule(coordinator: ModuleCoordinator) :
        Module<PaymentProcessingMenuViewModel, PaymentProcessingMenuViewState, PaymentProcessingMenuView, PaymentProcessingMenuView.Event, PaymentProcessingMenuModule.Action, Unit>(coordinator) {

    /**
     * Lazy, so viewState, declared below, is set before this block reads it. The view model and
     * the view share one view state instance.
     */
    private val viewModel: Lazy<PaymentProcessingMenuViewModel> = lazy {
        App.appComponent.paymentProcessingMenuViewModelFactory().create(coordinator, viewState.value)
    }

    private val viewState: Lazy<PaymentProcessingMenuViewState> = lazy {
        PaymentProcessingMenuViewState()
    }

    private val view: Lazy<PaymentProcessingMenuView> = lazy {
        // The view model is the view's listener, so view events reach its onEvent.
        PaymentProcessingMenuView(viewState = viewState.value, listener = viewModel.value)
    }

    override fun getView(): PaymentProcessingMenuView = view.value

    override fun getViewModel(): PaymentProcessingMenuViewModel = viewModel.value

    override fun getViewState(): PaymentProcessingMenuViewState = viewState.value

    /**
     * Actions sent to the coordinator. LoadedMerchantAccount and OnboardMerchantAccount accept a
     * null account. InitiateDeposit needs both an account and a balance.
     */
    sealed class Action : CoordinatableAction {

        data class InitiateDeposit(val merchantAccount: MerchantAccount, val balance: Balance) : Action()

        data class LoadedMerchantAccount(val merchantAccount: MerchantAccount?) : Action()

        data class OnboardMerchantAccount(val merchantAccount: MerchantAccount?) : Action()

        object ViewDepositMethods : Action()

        object ViewDeposits : Action()

        data class ViewMerchantAccount(val merchantAccount: MerchantAccount) : Action()

        object ViewTransactions : Action()
    }
}
