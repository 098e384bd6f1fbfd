/*
 * Drives the payment-processing menu and the screens reached from it. dispatch turns actions from
 * the menu, create-deposit and transactions modules either into navigate calls with a
 * NavigationStep or into handoff calls with a HandoffStep, whose coordinator is built in
 * coordinatorFor. Each module-backed step gets its module from getModule, while the unavailable
 * alert is the one step that getFragment builds, chosen by merchant account status. alertShown is
 * the only mutable state and limits that alert to one per coordinator instance.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordinators

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Balance
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingHandoff
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingNavigation
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleSheetFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit.CreateDepositModule
import com.telviren.mobile.android.telviren.ui.compose.modules.deposits.DepositsModule
import com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu.PaymentProcessingMenuModule
import com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails.TransactionDetailsModule
import com.telviren.mobile.android.telviren.ui.compose.modules.transactions.TransactionsModule
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.alert.AlertModalDialogFragment

class PaymentProcessingMenuCoordinator(
    fragmentManager: FragmentManager,
    private val shouldShowAlert: Boolean
) : Coordinator(fragmentManager),
    CoordinatingNavigation<PaymentProcessingMenuCoordinator.NavigationStep>,
    CoordinatingHandoff<PaymentProcessingMenuCoordinator.HandoffStep> {

    /**
     * Starts false and is set true once the alert has been navigated to; nothing in this class
     * sets it back.
     */
    var alertShown = false

    override fun dispatch(action: CoordinatableAction) {
        when (action) {
            is PaymentProcessingMenuModule.Action -> {
                when (action) {
                    is PaymentProcessingMenuModule.Action.InitiateDeposit -> {
                        val merchantAccount = action.merchantAccount
                        val balance = action.balance
                        // The account and balance from the action travel in the step to
                        // CreateDepositModule through getModule.
                        navigate(NavigationStep.CreateDeposit(merchantAccount, balance), NavigationStyle.Present(RewindStyle.CHEVRON))
                    }
                    is PaymentProcessingMenuModule.Action.ViewDepositMethods -> {
                        handoff(HandoffStep.DepositMethods, NavigationStyle.Present(RewindStyle.CHEVRON))
                    }
                    is PaymentProcessingMenuModule.Action.ViewDeposits -> {
                        navigate(NavigationStep.Deposits, NavigationStyle.Present(RewindStyle.CHEVRON))
                    }
                    is PaymentProcessingMenuModule.Action.ViewMerchantAccount -> {
                        val merchantAccount = action.merchantAccount
                        handoff(HandoffStep.MerchantAccount(merchantAccount), NavigationStyle.Present(RewindStyle.CHEVRON))
                    }
                    is PaymentProcessingMenuModule.Action.ViewTransactions -> {
                        navigate(NavigationStep.Transactions, NavigationStyle.Present(RewindStyle.CHEVRON))
                    }
                    is PaymentProcessingMenuModule.Action.OnboardMerchantAccount -> {
                        val merchantAccount = action.merchantAccount
                        val handoffStep = HandoffStep.PaymentProcessingOnboarding(merchantAccount)
                        // Onboarding is the only handoff shown as a sheet with a CANCEL rewind;
                        // the other two handoffs are presented with a chevron.
                        handoff(handoffStep, NavigationStyle.Sheet(RewindStyle.CANCEL))
                    }
                    is PaymentProcessingMenuModule.Action.LoadedMerchantAccount -> {
                        // A null account is treated as NEEDS_ONBOARDING, for which getFragment
                        // builds no alert, yet alertShown below still becomes true, so a later
                        // load with a real status shows nothing either.
                        val status = action.merchantAccount?.status ?: MerchantAccount.Status.NEEDS_ONBOARDING
                        // The unavailable alert is shown at most once
                        val shouldShowAlert = shouldShowAlert && !alertShown
                        if (shouldShowAlert) {
                            navigate(NavigationStep.UnavailableAlert(status),
                                NavigationStyle.Sheet(RewindStyle.NONE))
                            // Set after navigate, so the flag counts an attempted alert, including
                            // one whose status produced no fragment.
                            alertShown = true
                        }
                    }
                }
            }
            is CreateDepositModule.Action -> {
                when (action) {
                    is CreateDepositModule.Action.CreatedDeposit -> {
                        // Only CreatedDeposit is handled; it closes the current screen through
                        // onDepositCompleted with true, and other create-deposit actions are
                        // ignored.
                        onDepositCompleted(true)
                    }
                    else -> {}
                }
            }
            is TransactionsModule.Action -> {
                when (action) {
                    is TransactionsModule.Action.ViewTransaction -> {
                        // Only ViewTransaction is handled; the chosen transaction rides in the
                        // step to TransactionDetailsModule. Actions of any type not listed in the
                        // outer when match no branch and are dropped.
                        navigate(NavigationStep.TransactionDetails(action.transaction), NavigationStyle.Present(RewindStyle.CHEVRON))
                    }
                    else -> {}
                }
            }
        }
    }

    override fun start(navigationStyle: NavigationStyle) {
        navigate(NavigationStep.PaymentProcessingMenu, navigationStyle)
    }

    /**
     * Objects stand for screens that need no input; the data classes carry what their module or
     * alert needs, and being data classes they compare by those values.
     */
    sealed class NavigationStep {
        object PaymentProcessingMenu : PaymentProcessingMenuCoordinator.NavigationStep()
        object Deposits : PaymentProcessingMenuCoordinator.NavigationStep()
        object Transactions : PaymentProcessingMenuCoordinator.NavigationStep()
        data class TransactionDetails(val transaction: Transaction) : PaymentProcessingMenuCoordinator.NavigationStep()
        data class CreateDeposit(val merchantAccount: MerchantAccount, val balance: Balance) : PaymentProcessingMenuCoordinator.NavigationStep()
        data class UnavailableAlert(val status: MerchantAccount.Status) : PaymentProcessingMenuCoordinator.NavigationStep()
    }

    sealed class HandoffStep {

        /**
         * The step shares its name with the model class, so the model type is written fully
         * qualified here and on the next line.
         */
        data class MerchantAccount(val merchantAccount: com.telviren.mobile.android.telviren.api.models.MerchantAccount) : PaymentProcessingMenuCoordinator.HandoffStep()
        /**
         * The account may be null and is passed to the onboarding coordinator unchanged.
         */
        data class PaymentProcessingOnboarding(val merchantAccount: com.telviren.mobile.android.telviren.api.models.MerchantAccount?) : PaymentProcessingMenuCoordinator.HandoffStep()
        object DepositMethods : HandoffStep()

    }

    /**
     * Every module-backed step returns null here; only UnavailableAlert can produce a fragment.
     */
    override fun getFragment(step: NavigationStep): Fragment? {
        return when (step) {
            PaymentProcessingMenuCoordinator.NavigationStep.PaymentProcessingMenu -> null
            PaymentProcessingMenuCoordinator.NavigationStep.Deposits -> null
            PaymentProcessingMenuCoordinator.NavigationStep.Transactions -> null
            is PaymentProcessingMenuCoordinator.NavigationStep.TransactionDetails -> null
            is PaymentProcessingMenuCoordinator.NavigationStep.CreateDeposit -> null
            is NavigationStep.UnavailableAlert -> {
                (when (step.status) {
                    // Active accounts and those needing onboarding get no alert, so ?.let below is
                    // skipped and getFragment returns null for them.
                    MerchantAccount.Status.ACTIVE,
                    MerchantAccount.Status.NEEDS_ONBOARDING -> null
                    MerchantAccount.Status.MISSING_INFORMATION -> Alert().apply {
                        title = getString(R.string.alert_payment_processing_unavailable_title_missing_information)
                        message = getString(R.string.alert_payment_processing_unavailable_message_missing_information)
                        // The OK label is shown in upper case, and primaryAction is a lambda that
                        // does nothing.
                        primaryActionLabel = getString(R.string.alert_ok).uppercase()
                        primaryAction = {}
                    }
                    MerchantAccount.Status.SUSPENDED -> Alert().apply {
                        title = getString(R.string.alert_payment_processing_unavailable_title_suspended)
                        message = getString(R.string.alert_payment_processing_unavailable_message_suspended)
                        primaryActionLabel = getString(R.string.alert_ok).uppercase()
                        primaryAction = {}
                    }
                    MerchantAccount.Status.VERIFICATION_FAILED -> Alert().apply {
                        title = getString(R.string.alert_payment_processing_unavailable_title_verification_failed)
                        message = getString(R.string.alert_payment_processing_unavailable_message_verification_failed)
                        primaryActionLabel = getString(R.string.alert_ok).uppercase()
                        primaryAction = {}
                    }
                    MerchantAccount.Status.VERIFYING -> Alert().apply {
                        title = getString(R.string.alert_payment_processing_unavailable_title_verifying)
                        message = getString(R.string.alert_payment_processing_unavailable_message_verifying)
                        primaryActionLabel = getString(R.string.alert_ok).uppercase()
                        primaryAction = {}
                    }
                    else -> Alert().apply {
                        title = ""
                        message = ""
                        primaryActionLabel = ""
                        primaryAction = {}
                    } }?.let {
                    // Wraps the chosen Alert in an AlertModalDialogFragment built with the
                    // coordinator's current context; a null Alert gives a null fragment.
                    AlertModalDialogFragment.newInstance(this.currentContext(), it)
                })

            }
        }
    }

    /**
     * Mirrors getFragment: each step but UnavailableAlert gets a module built with this
     * coordinator, and the steps with data pass it on, the transaction for details and the account
     * and balance for a new deposit.
     */
    override fun getModule(step: NavigationStep): Module<*, *, *, *, *, *>? {
        return when (step) {
            PaymentProcessingMenuCoordinator.NavigationStep.PaymentProcessingMenu -> PaymentProcessingMenuModule(this)
            PaymentProcessingMenuCoordinator.NavigationStep.Deposits -> DepositsModule(this)
            PaymentProcessingMenuCoordinator.NavigationStep.Transactions -> TransactionsModule(this)
            is PaymentProcessingMenuCoordinator.NavigationStep.TransactionDetails -> TransactionDetailsModule(this, step.transaction)
            is PaymentProcessingMenuCoordinator.NavigationStep.CreateDeposit -> CreateDepositModule(this, step.merchantAccount, step.balance)
            is NavigationStep.UnavailableAlert -> null
        }
    }

    /**
     * Builds a new child coordinator on each call, sharing this coordinator's fragmentManager and
     * taking the step's account where it has one.
     */
    override fun coordinatorFor(step: HandoffStep): Coordinator {
        return when (step) {
            is HandoffStep.DepositMethods -> {
                val paymentService: PaymentService = (App.appComponent.depositMethodsCoordinatorFactory() as DepositMethodsCoordinator_Factory_Impl)
                    .delegateFactory.repositoryProvider.get() as PaymentService
                DepositMethodsCoordinator(fragmentManager, paymentService)
            }

            is HandoffStep.MerchantAccount -> MerchantAccountCoordinator(fragmentManager, step.merchantAccount)
            is HandoffStep.PaymentProcessingOnboarding -> PaymentProcessingOnboardingCoordinator(fragmentManager, step.merchantAccount)

        }
    }

    /**
     * dispatch calls this with true after a deposit is created; the flag goes unchanged to
     * dismissCurrent.
     */
    fun onDepositCompleted(completed: Boolean) {
        dismissCurrent(completed)
    }

    /**
     * Each override forwards to the base handler for its fragment kind: dialog, modal dialog or
     * module sheet.
     */
    override fun onDismissed(fragment: DialogFragment<*>) {
        onDialogDismiss(fragment)
    }

    override fun onDismissed(fragment: ModalDialogFragment<*>) {
        onModalDialogDismiss(fragment)
    }

    override fun onSheetDismissed(fragment: ModuleSheetFragment) {
        onModuleSheetDismiss(fragment)
    }

}
