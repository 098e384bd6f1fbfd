/*
 * Manages editing of the user's deposit methods. It opens on a deposit-methods module, whose edit
 * actions present either a bank account form or a debit card form, each with a chevron rewind. The
 * debit card form reports the entered card back to this coordinator. The coordinator forwards the
 * nonce to PaymentService and translates the API result into the form's AppCallback. The bank
 * account form is built without a listener here, so only the card path runs through this class.
 * Dismissal callbacks are passed unchanged to the base Coordinator's handlers.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordinators

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Card
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingNavigation
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleSheetFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods.DepositMethodsModule
import com.telviren.mobile.android.telviren.ui.forms.BankAccountFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.CardEntryFormDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment

class DepositMethodsCoordinator(
    fragmentManager: FragmentManager,
    private val paymentService: PaymentService,
) : Coordinator(fragmentManager), CoordinatingNavigation<DepositMethodsCoordinator.NavigationStep>,
    CardEntryFormDialogFragment.Listener {

    interface Factory

    /**
     * The two form steps are served by getFragment and DEPOSIT_METHODS by getModule. Each method
     * returns null for the steps the other one owns.
     */
    enum class NavigationStep {
        BANK_ACCOUNT_FORM,
        DEBIT_CARD_FORM,
        DEPOSIT_METHODS
    }

    override fun getFragment(step: NavigationStep): Fragment? {
        return when (step) {
            NavigationStep.BANK_ACCOUNT_FORM -> BankAccountFormDialogFragment()
            NavigationStep.DEBIT_CARD_FORM -> CardEntryFormDialogFragment().apply {
                // Marks the shared card entry form as a debit card entry, which is the case
                // onCardEntered handles by updating the debit card deposit method.
                entryType =
                    CardEntryFormDialogFragment.EntryType.DEBIT_CARD
                listener = this@DepositMethodsCoordinator
            }
            else -> null
        }
    }

    override fun getModule(step: NavigationStep): Module<*, *, *, *, *, *>? {
        return when (step) {
            NavigationStep.DEPOSIT_METHODS -> DepositMethodsModule(this)
            else -> null
        }
    }

    override fun onSheetDismissed(fragment: ModuleSheetFragment) {
        onModuleSheetDismiss(fragment)
    }

    override fun onDismissed(fragment: DialogFragment<*>) {
        onDialogDismiss(fragment)
    }

    override fun onDismissed(fragment: ModalDialogFragment<*>) {
        onModalDialogDismiss(fragment)
    }

    /**
     * Only the nonce goes to updateDebitCardDepositMethod, and the returned Card is not forwarded.
     * The form hears back either onSuccess(null), since its callback carries Void, or the ApiError
     * converted with AppError.fromApiError.
     */
    override fun onCardEntered(nonce: String, card: Card, callback: AppCallback<Void>) {
        paymentService.updateDebitCardDepositMethod(nonce, object : ApiCallback<Card> {
            override fun onError(error: ApiError) {
                callback.onError(AppError.fromApiError(error))
            }

            override fun onSuccess(result: Card) {
                callback.onSuccess(null)
            }
        })
    }

    override fun start(navigationStyle: NavigationStyle) {
        navigate(NavigationStep.DEPOSIT_METHODS, navigationStyle)
    }

    /**
     * Both edit actions present a form over the deposit-methods module with a chevron rewind. Any
     * other action is ignored.
     */
    override fun dispatch(action: CoordinatableAction) {
        when (action) {
            DepositMethodsModule.Action.EditBankAccount ->
                navigate(NavigationStep.BANK_ACCOUNT_FORM, NavigationStyle.Present(
                    RewindStyle.CHEVRON
                ))
            DepositMethodsModule.Action.EditDebitCard ->
                navigate(NavigationStep.DEBIT_CARD_FORM, NavigationStyle.Present(
                    RewindStyle.CHEVRON
                ))
        }
    }
}
