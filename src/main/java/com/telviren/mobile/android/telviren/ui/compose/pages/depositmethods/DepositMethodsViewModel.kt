/*
 * Turns view events into coordination actions for the owning dialog fragment. It also requests the
 * merchant account on lifecycle callbacks, and LoadDepositMethodsCallback writes the results into
 * the shared view state.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.depositmethods

import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewModel

class DepositMethodsViewModel(coordinator: DepositMethodsDialogFragment,
                              viewState: DepositMethodsViewState, val paymentService: PaymentService
)
    : PageViewModel<DepositMethodsView.Event, DepositMethodsViewModel.CoordinationAction,
        DepositMethodsViewState>(coordinator,
            viewState) {

    /**
     * Builds a view model from a coordinator and a view state. The PaymentService is not among its
     * arguments, so implementations must supply it.
     */
    interface Factory {
        fun create(coordinator: DepositMethodsDialogFragment, viewState: DepositMethodsViewState):
                DepositMethodsViewModel
    }

    sealed class CoordinationAction {

        object EditBankAccount : CoordinationAction()

        object EditDebitCard : CoordinationAction()
    }

    /**
     * Four events collapse to two actions. Adding and changing a bank account both dispatch
     * EditBankAccount, and adding and changing a debit card both dispatch EditDebitCard.
     */
    override fun onEvent(event: DepositMethodsView.Event) {
        when (event) {
            is DepositMethodsView.Event.ClickedAddBankAccountListItem -> dispatch(
                    CoordinationAction.EditBankAccount)
            is DepositMethodsView.Event.ClickedAddDebitCardListItem -> dispatch(
                    CoordinationAction.EditDebitCard)
            is DepositMethodsView.Event.ClickedChangeBankAccountSectionHeaderAction -> dispatch(
                    CoordinationAction.EditBankAccount)
            is DepositMethodsView.Event.ClickedChangeDebitCardSectionHeaderAction -> dispatch(
                    CoordinationAction.EditDebitCard)
        }
    }

    /**
     * Both onStart and onResume issue a fresh request with a new callback, so the page reloads its
     * deposit methods each time it resumes.
     */
    override fun onResume() {
        paymentService.getMerchantAccount(LoadDepositMethodsCallback(this))
    }

    override fun onStart() {
        paymentService.getMerchantAccount(LoadDepositMethodsCallback(this))
    }
}
