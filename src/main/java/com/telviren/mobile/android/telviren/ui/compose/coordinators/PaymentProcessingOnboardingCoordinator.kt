/*
 * Starts payment processor onboarding by showing one alert dialog built from the optional merchant
 * account, and can hand off to a merchant account link coordinator. Both step enums have a single
 * value, so each when expression has exactly one branch. getModule returns null for every step,
 * and dismiss callbacks are forwarded to the base Coordinator's handlers.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordinators

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingHandoff
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingNavigation
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleSheetFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import com.telviren.mobile.android.telviren.ui.payments.MerchantAccountLinkModalDialogFragment

/**
 * Coordinator to handle Payment Processor onboarding
 */
class PaymentProcessingOnboardingCoordinator(fragmentManager: FragmentManager,
                                             val merchantAccount: MerchantAccount?) :
        Coordinator(fragmentManager),
        CoordinatingNavigation<PaymentProcessingOnboardingCoordinator.NavigationStep>,
        CoordinatingHandoff<PaymentProcessingOnboardingCoordinator.HandoffStep> {

    /**
     * Dispatched actions are ignored.
     */
    override fun dispatch(action: CoordinatableAction) {
        // NO-OP
    }

    override fun coordinatorFor(step: HandoffStep): Coordinator {
        return when (step) {
            // The child coordinator gets the same fragment manager and the same merchant account,
            // which may be null.
            HandoffStep.MERCHANT_ACCOUNT_LINK -> MerchantAccountLinkCoordinator(fragmentManager,
                merchantAccount)
        }
    }

    override fun getFragment(step: NavigationStep): Fragment {
        return when (step) {
            // The merchant account is passed as given, including when it is null.
            NavigationStep.STRIPE_ONBOARDING_ALERT ->
                MerchantAccountLinkModalDialogFragment.newInstance(currentContext(), merchantAccount)
        }
    }

    override fun getModule(step: NavigationStep): Module<*, *, *, *, *, *>? {
        return null
    }

    override fun start(navigationStyle: NavigationStyle) {
        // The navigationStyle argument is ignored: the alert always opens as a sheet whose rewind
        // style is CANCEL.
        navigate(NavigationStep.STRIPE_ONBOARDING_ALERT, NavigationStyle.Sheet(RewindStyle.CANCEL))
    }

    enum class NavigationStep {
        STRIPE_ONBOARDING_ALERT
    }

    enum class HandoffStep {
        MERCHANT_ACCOUNT_LINK
    }

    /**
     * This and both onDismissed overloads forward to the base class handler matching the dismissed
     * fragment type.
     */
    override fun onSheetDismissed(fragment: ModuleSheetFragment) {
        onModuleSheetDismiss(fragment)
    }

    override fun onDismissed(fragment: DialogFragment<*>) {
        onDialogDismiss(fragment)
    }

    override fun onDismissed(fragment: ModalDialogFragment<*>) {
        onModalDialogDismiss(fragment)
    }
}
