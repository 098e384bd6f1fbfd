/*
 * Translates user events from DepositMethodsView into module actions and loads the merchant
 * account through PaymentService. The load is started from the lifecycle hooks. Each request gets
 * a fresh LoadDepositMethodsCallback, which writes the result into the shared view state that the
 * view observes.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods

import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel

class DepositMethodsViewModel(
    coordinator: ModuleCoordinator,
    viewState: DepositMethodsViewState,
    paymentService: PaymentService,
) : ModuleViewModel<DepositMethodsViewState, DepositMethodsView.Event, DepositMethodsModule.Action, Unit>(
    coordinator = coordinator,
    viewState = viewState,
) {

    /**
     * Exposed publicly and used by both lifecycle hooks to request the merchant account.
     */
    val paymentService = paymentService

    override fun onEvent(event: DepositMethodsView.Event) {
        when (event) {
            // The add and change events for a bank account both dispatch EditBankAccount, so both
            // entry points lead to the same action.
            DepositMethodsView.Event.ClickedAddBankAccountListItem -> dispatch(DepositMethodsModule.Action.EditBankAccount)

            DepositMethodsView.Event.ClickedChangeBankAccountSectionHeaderAction -> dispatch(DepositMethodsModule.Action.EditBankAccount)

            // In the same way, the add and change events for a debit card both dispatch
            // EditDebitCard.
            DepositMethodsView.Event.ClickedAddDebitCardListItem -> dispatch(DepositMethodsModule.Action.EditDebitCard)

            DepositMethodsView.Event.ClickedChangeDebitCardSectionHeaderAction -> dispatch(DepositMethodsModule.Action.EditDebitCard)
        }
    }

    override fun onStop() {
        paymentService.getMerchantAccount(LoadDepositMethodsCallback(this))
    }

    /**
     * Every start issues a new request, so returning to the screen refreshes the shown methods.
     */
    override fun onStart() {
        paymentService.getMerchantAccount(LoadDepositMethodsCallback(this))
    }

    /**
     * paymentService is not a create parameter, so any implementation must supply it itself.
     */
    interface Factory {
        fun create(coordinator: ModuleCoordinator, viewState: DepositMethodsViewState): DepositMethodsViewModel
    }
}
