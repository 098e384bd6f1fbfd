/*
 * Wires the payment processing menu's view, view model and view state together, and defines the
 * actions the view model hands to the coordinator. All three properties are lazy, so first access
 * to view builds the view model, which in turn builds the view state. The view model and the view
 * both receive that same state instance.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu

import com.telviren.mobile.android.telviren.api.models.Balance
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator

class PaymentProcessingMenuModule(coordinator: ModuleCoordinator) :
        Module<PaymentProcessingMenuViewModel, PaymentProcessingMenuViewState, PaymentProcessingMenuView, PaymentProcessingMenuView.Event, PaymentProcessingMenuModule.Action, Unit>(coordinator) {

    override val viewModel: PaymentProcessingMenuViewModel by lazy {
        App.appComponent.paymentProcessingMenuViewModelFactory().create(coordinator, viewState)
    }

    override val viewState: PaymentProcessingMenuViewState by lazy {
        PaymentProcessingMenuViewState()
    }

    override val view: PaymentProcessingMenuView by lazy {
        PaymentProcessingMenuView(state = viewState, listener = viewModel)
    }

    sealed class Action : CoordinatableAction {

        /**
         * Both values are required, so the view model dispatches this only once an account and a
         * balance have both been loaded.
         */
        data class InitiateDeposit(val merchantAccount: MerchantAccount, val balance: Balance) : Action()

        /**
         * Nullable because it is sent after each successful account fetch, including one that
         * returned no account.
         */
        data class LoadedMerchantAccount(val merchantAccount: MerchantAccount?) : Action()

        /**
         * May carry null when the empty-state action is clicked before any account has been
         * loaded.
         */
        data class OnboardMerchantAccount(val merchantAccount: MerchantAccount?) : Action()

        object ViewDepositMethods : Action()

        object ViewDeposits : Action()

        data class ViewMerchantAccount(val merchantAccount: MerchantAccount) : Action()

        object ViewTransactions : Action()
    }
}
