/*
 * Runs a one-step flow that shows a web dialog for linking a merchant account. start navigates to
 * the single MERCHANT_ACCOUNT_LINK step with whatever style the caller passes, and getFragment and
 * getModule answer for that step with a MerchantAccountLinkWebDialogFragment and no module. The
 * account given to the constructor is copied onto that fragment each time getFragment builds one.
 * The three dismissal callbacks hand the closing fragment to the base handler that matches its
 * kind.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordinators

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingNavigation
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleSheetFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import com.telviren.mobile.android.telviren.ui.payments.MerchantAccountLinkWebDialogFragment

class MerchantAccountLinkCoordinator(
    fragmentManager: FragmentManager,
    private val merchantAccount: MerchantAccount?
) : Coordinator(fragmentManager), CoordinatingNavigation<MerchantAccountLinkCoordinator.NavigationStep> {

    override fun dispatch(action: CoordinatableAction) {
    }

    override fun start(navigationStyle: NavigationStyle) {
        navigate(NavigationStep.MERCHANT_ACCOUNT_LINK, navigationStyle)
    }

    enum class NavigationStep {
        MERCHANT_ACCOUNT_LINK
    }

    override fun getFragment(step: NavigationStep): Fragment? {
        return when (step) {
            NavigationStep.MERCHANT_ACCOUNT_LINK -> MerchantAccountLinkWebDialogFragment().apply {
                // The qualified this is needed because inside apply a bare merchantAccount names
                // the fragment's own property, so the line would assign that property to itself.
                merchantAccount = this@MerchantAccountLinkCoordinator.merchantAccount
            }
        }
    }

    override fun getModule(step: NavigationStep): Module<*, *, *, *, *, *>? {
        return when (step) {
            // The step has no module; its whole content is the web dialog fragment from
            // getFragment.
            NavigationStep.MERCHANT_ACCOUNT_LINK -> null
        }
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
