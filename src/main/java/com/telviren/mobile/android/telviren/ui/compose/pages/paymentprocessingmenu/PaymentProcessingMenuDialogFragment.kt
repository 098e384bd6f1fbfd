/*
 * Hosts the payment processing menu as a page dialog and wires its view state, view model and view
 * together. The view model reports user intents as coordination actions, and onCoordinationAction
 * turns each one into a dialog to present. Callbacks from the deposit-creation modal and the
 * deposit-methods page go back into the view model as reloads. In that way, changes made in child
 * dialogs show up in this menu.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.paymentprocessingmenu

import com.telviren.mobile.android.telviren.api.models.Deposit
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.framework.PageDialogFragment
import com.telviren.mobile.android.telviren.ui.compose.pages.depositmethods.DepositMethodsDialogFragment
import com.telviren.mobile.android.telviren.ui.compose.pages.deposits.DepositsDialogFragment
import com.telviren.mobile.android.telviren.ui.compose.pages.merchantaccount.MerchantAccountDialogFragment
import com.telviren.mobile.android.telviren.ui.compose.pages.transactions.TransactionsDialogFragment
import com.telviren.mobile.android.telviren.ui.payments.MerchantAccountLinkModalDialogFragment
import com.telviren.mobile.android.telviren.ui.payments.createdeposit.CreateDepositModalDialogFragment

class PaymentProcessingMenuDialogFragment :
    PageDialogFragment<
        PaymentProcessingMenuPageEvent,
        PaymentProcessingMenuView,
        PaymentProcessingMenuViewModel,
        PaymentProcessingMenuViewModel.CoordinationAction,
        PaymentProcessingMenuViewState
        >(),
    CreateDepositModalDialogFragment.Listener,
    DepositMethodsDialogFragment.Listener {

    // The factory gets this fragment as coordinator delegate, which is how actions reach
    // onCoordinationAction. Reading pageViewState here creates the state on first access if it
    // doesn't exist yet.
    override val pageViewModel: PaymentProcessingMenuViewModel by pageViewModel {
        App.track.paymentProcessingMenuViewModelFactory().create(
            coordinatorDelegate = this,
            pageViewState = pageViewState
        )
    }

    private val pageViewState: PaymentProcessingMenuViewState by pageViewState {
        PaymentProcessingMenuViewState()
    }

    // The view is built lazily from the same state and view model instances the view model was
    // created with. The view and view model therefore share a single state object.
    override val pageView: PaymentProcessingMenuView by lazy {
        PaymentProcessingMenuView(pageViewState, pageViewModel)
    }

    override fun onCoordinationAction(coordinationAction: PaymentProcessingMenuViewModel.CoordinationAction) {
        when (coordinationAction) {
            is PaymentProcessingMenuViewModel.CoordinationAction.InitiateDeposit -> {
                // The balance and merchant account come from the action, so the modal works with
                // the values the view model held when the action was sent.
                val modalDialogFragment = CreateDepositModalDialogFragment(
                    balance = coordinationAction.balance,
                    merchantAccount = coordinationAction.merchantAccount
                )
                presentModalDialogFragment(modalDialogFragment)
            }

            is PaymentProcessingMenuViewModel.CoordinationAction.OnboardMerchantAccount -> {
                // requireContext throws if the fragment is not attached, so this branch relies on
                // actions arriving while the page is attached.
                val context = requireContext()
                val merchantAccount = coordinationAction.merchantAccount
                val modalDialogFragment =
                    MerchantAccountLinkModalDialogFragment.newInstance(context, merchantAccount)
                // Deposit creation and merchant onboarding open through
                // presentModalDialogFragment, while the four view actions use
                // presentDialogFragment.
                presentModalDialogFragment(modalDialogFragment)
            }

            is PaymentProcessingMenuViewModel.CoordinationAction.ViewDepositMethods -> {
                presentDialogFragment(DepositMethodsDialogFragment())
            }

            is PaymentProcessingMenuViewModel.CoordinationAction.ViewDeposits -> {
                presentDialogFragment(DepositsDialogFragment())
            }

            is PaymentProcessingMenuViewModel.CoordinationAction.ViewMerchantAccount -> {
                presentDialogFragment(MerchantAccountDialogFragment())
            }

            is PaymentProcessingMenuViewModel.CoordinationAction.ViewTransactions -> {
                presentDialogFragment(TransactionsDialogFragment())
            }
        }
    }

    // Saving a bank account and saving a debit card both lead to reloading the merchant account.
    override fun onBankAccountSaved() {
        pageViewModel.loadMerchantAccount()
    }

    override fun onDebitCardSaved() {
        pageViewModel.loadMerchantAccount()
    }

    // Creating a deposit only triggers a balance reload. The merchant account is not reloaded
    // here.
    override fun onDepositCreated(deposit: Deposit) {
        pageViewModel.loadBalance()
    }
}
