/*
 * Shows the deposit methods page as a dialog. The view state is created lazily, the view model is
 * built from the app component's factory around that same state, and the view is built from both.
 * Coordination actions from the view model open either a bank account form or a debit card form as
 * child dialogs, and this fragment listens to both. A card nonce goes to the view model. On
 * success the form's callback is answered, the outside listener is told and this dialog closes. An
 * entered bank account only updates the view state and tells the listener.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.depositmethods

import android.content.Context
import com.telviren.mobile.android.telviren.api.models.BankAccount
import com.telviren.mobile.android.telviren.api.models.Card
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.compose.framework.PageDialogFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.PageView
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BankAccountViewEntity
import com.telviren.mobile.android.telviren.ui.forms.BankAccountFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.CardEntryFormDialogFragment

class DepositMethodsDialogFragment : PageDialogFragment<DepositMethodsViewState,
        DepositMethodsViewModel>(), CardEntryFormDialogFragment.Listener,
    BankAccountFormDialogFragment.Listener {

    private val viewStateLazy: DepositMethodsViewState by pageViewState {
        DepositMethodsViewState()
    }

    private val viewModelLazy: DepositMethodsViewModel by pageViewModel {
        // Passing viewStateLazy lets the view model and the view share one state instance, so the
        // view model's changes reach the view.
        App.component.depositMethodsViewModelFactory().create(this, viewStateLazy)
    }

    /**
     * The view is built on the first getPageView call and reused after that.
     */
    private val viewLazy: Lazy<DepositMethodsView> = lazy {
        DepositMethodsView(viewStateLazy, viewModelLazy)
    }

    var listener: Listener? = null

    override fun getPageView() = viewLazy.value

    override fun getPageViewModel() = viewModelLazy

    // The listener is taken from the host context, the presenting fragment or the parent fragment, in that order.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            val fragment = presentingFragment
            if (fragment is Listener) {
                listener = fragment
            } else {
                val parent = parentFragment
                if (parent is Listener) {
                    listener = parent
                }
            }
        }
    }

    override fun onCoordinationAction(coordinationAction: Any) {
        // Any action that is not this type throws here. Matching values with no branch fall to
        // else and are ignored.
        when (coordinationAction as DepositMethodsViewModel.CoordinationAction) {
            DepositMethodsViewModel.CoordinationAction.EditBankAccount -> {
                val fragment = BankAccountFormDialogFragment()
                presentDialogFragment(fragment)
            }
            DepositMethodsViewModel.CoordinationAction.EditDebitCard -> {
                val fragment = CardEntryFormDialogFragment()
                // The entry type is set before presenting, so the form opens in debit card mode.
                fragment.entryType = CardEntryFormDialogFragment.EntryType.DEBIT_CARD
                presentDialogFragment(fragment)
            }
            else -> {}
        }
    }

    override fun onNonceReceived(nonce: String, card: Card, callback: AppCallback<Void>) {
        viewModelLazy.updateDebitCard(nonce, object : AppCallback<Void> {
            override fun onError(appError: AppError) {
                callback.onError(appError)
            }

            override fun onSuccess(result: Void?) {
                // The form's callback is answered first, then the listener is told. The dismiss is
                // posted to the UI thread because this callback may not arrive there.
                callback.onSuccess(null)
                listener?.onDebitCardSaved()
                runOnUiThread { dismiss() }
            }
        })
    }

    override fun onBankAccountEntered(bankAccount: BankAccount) {
        // No request is made here. Replacing the state value is what shows the new account, and
        // this dialog stays open.
        viewModelLazy.viewState.bankAccount.value = BankAccountViewEntity(bankAccount)
        listener?.onBankAccountSaved()
    }

    interface Listener {
        fun onDebitCardSaved()
        fun onBankAccountSaved()
    }
}
