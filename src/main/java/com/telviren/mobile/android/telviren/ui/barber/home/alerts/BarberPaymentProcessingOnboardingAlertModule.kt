/*
 * Shows one warning alert on the barber home screen when the merchant account needs attention
 * before payments can be processed. renderState stores the account from each ModuleState, and
 * getDisplayReason turns its status and bank account into one of two reasons, or none. bindView
 * maps that reason to the alert's title, message and button label. The button works out the reason
 * again when clicked, then opens either a bank account form dialog or the payment processing menu.
 * observeState must inject the authentication manager before it hands off to the base class.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.alerts

import android.view.ViewGroup
import android.content.Context
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.alerts.AlertView
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeModule
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleState
import com.telviren.mobile.android.telviren.ui.common.Fragment
import com.telviren.mobile.android.telviren.ui.common.Navigator
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.PaymentProcessingMenuCoordinator
import com.telviren.mobile.android.telviren.ui.forms.BankAccountFormDialogFragment
import com.telviren.mobile.android.telviren.utils.Icon
import javax.inject.Inject

class BarberPaymentProcessingOnboardingAlertModule
: BarberHomeModule<AlertView> {
    // Latest account delivered by renderState; it stays null until the first state arrives, and a
    // null account gives no display reason.
    var merchantAccount: MerchantAccount? = null

    constructor(context: Context, navigator: Navigator?) : super(context, navigator)

    @Inject
    lateinit var authenticationManager : AuthenticationManager

    // A null display reason sets the view's alert to null; otherwise the three when blocks map the
    // same reason, so the title, message and label always describe the same case.
    override fun bindView(viewGroup: ViewGroup?, position: Int) {
        val view = viewGroup as AlertView?
        view?.alert = getDisplayReason()?.let { displayReason ->
            Alert().apply {
                icon = Icon.of(R.drawable.icon_bold_warning)
                iconColor = R.color.negative

                title = when (displayReason) {
                    DisplayReason.MISSING_BANK_ACCOUNT -> context.getString(
                        R.string.module_barber_payment_processing_onboarding_alert_title_missing_bank_account
                    )
                    DisplayReason.MISSING_INFORMATION -> context.getString(
                        R.string.module_barber_payment_processing_onboarding_alert_title_missing_information
                    )
                }
                message = when (displayReason) {
                    DisplayReason.MISSING_BANK_ACCOUNT -> context.getString(
                        R.string.module_barber_payment_processing_onboarding_alert_message_missing_bank_account
                    )
                    DisplayReason.MISSING_INFORMATION -> context.getString(
                        R.string.module_barber_payment_processing_onboarding_alert_message_missing_information
                    )
                }
                primaryActionLabel = when (displayReason) {
                    DisplayReason.MISSING_BANK_ACCOUNT -> context.getString(
                        R.string.module_barber_payment_processing_onboarding_alert_primary_button_title_add_bank_account
                    )
                    DisplayReason.MISSING_INFORMATION -> context.getString(
                        R.string.module_barber_payment_processing_onboarding_alert_primary_button_title_update_info
                    )
                }
                primaryAction = {
                    // Re-evaluated on click so the action follows the current account state
                    when (getDisplayReason()) {
                        DisplayReason.MISSING_BANK_ACCOUNT -> {
                            // The navigator is treated as a Fragment so it can host the dialog;
                            // with a null navigator the click does nothing.
                            navigator?.let { navigator ->
                                BankAccountFormDialogFragment().let { bankAccountFormDialogFragment ->
                                    (navigator as Fragment<*>).showDialog(bankAccountFormDialogFragment)
                                }
                            }
                        }
                        DisplayReason.MISSING_INFORMATION -> {
                            // The coordinator is built on the parent fragment manager and
                            // presented with a chevron to go back.
                            navigator?.let { navigator ->
                                PaymentProcessingMenuCoordinator(
                                    (navigator as Fragment<*>).parentFragmentManager,
                                    false
                                ).apply {
                                    start(NavigationStyle.Present(RewindStyle.CHEVRON))
                                }
                            }
                        }
                        // Reached when the account changed after binding and no longer needs
                        // action, so the click is ignored.
                        null -> {}
                    }
                }
            }
        }
    }

    override fun createView(): AlertView {
        return AlertView(context, null)
    }

    override fun getItemCount(): Int {
        return 1
    }

    // The module counts as empty whenever no reason applies, for example a null account or an
    // ACTIVE account that already has a bank account.
    override fun isLoadingOrEmpty(): Boolean {
        return getDisplayReason() == null ||
            merchantAccount?.status == MerchantAccount.Status.VERIFYING
    }

    override fun observeState() {
        // Injection has to come first, because authenticationManager is lateinit and reading it
        // before injection would throw.
        App.appComponent.inject(this)
        super.observeState()
        (authenticationManager.authenticatedUser as? Barber)?.let { barber ->
        }
    }

    override fun renderState(state: ModuleState) {
        // Storing the account before finishLoading means the next bind and isLoadingOrEmpty see
        // the new status.
        merchantAccount = state.merchantAccount
        finishLoading()
        finishLoading()
    }

    // For example, ACTIVE with a null bank account gives MISSING_BANK_ACCOUNT, MISSING_INFORMATION
    // gives MISSING_INFORMATION, and ACTIVE with a bank account, or any other status, gives null.
    fun getDisplayReason(): DisplayReason? = when {
        merchantAccount?.status == MerchantAccount.Status.ACTIVE &&
            merchantAccount?.bankAccount == null -> {
            DisplayReason.MISSING_BANK_ACCOUNT
        }
        merchantAccount?.status == MerchantAccount.Status.MISSING_INFORMATION -> {
            DisplayReason.MISSING_INFORMATION
        }
        else -> null
    }

    enum class DisplayReason {
        MISSING_BANK_ACCOUNT,
        MISSING_INFORMATION,
    }
}
