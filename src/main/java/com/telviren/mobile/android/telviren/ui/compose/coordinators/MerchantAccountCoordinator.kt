/*
 * Shows a merchant account screen and, when the user asks to edit, hands off to a separate
 * MerchantAccountLinkCoordinator instead of navigating within this one. start navigates to the
 * only navigation step, which getModule builds as a MerchantAccountModule and getFragment leaves
 * without a fragment. The account given to the constructor is held only to pass on to the link
 * coordinator that coordinatorFor builds. Dismissal callbacks go unchanged to the base
 * Coordinator's handlers.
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
import com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount.MerchantAccountModule
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment

class MerchantAccountCoordinator(
    fragmentManager: FragmentManager,
    private val merchantAccount: MerchantAccount,
) :
    Coordinator(fragmentManager),
    CoordinatingNavigation<MerchantAccountCoordinator.NavigationStep>,
    CoordinatingHandoff<MerchantAccountCoordinator.HandoffStep> {

    enum class NavigationStep {
        MERCHANT_ACCOUNT,
    }

    /**
     * Handoff steps name flows run by another coordinator and are resolved through coordinatorFor.
     * NavigationStep names screens this coordinator builds itself.
     */
    enum class HandoffStep {
        MERCHANT_ACCOUNT_LINK,
    }

    override fun getFragment(step: NavigationStep): Fragment? {
        return when (step) {
            NavigationStep.MERCHANT_ACCOUNT -> null
        }
    }

    override fun getModule(step: NavigationStep): Module<*, *, *, *, *, *>? {
        return when (step) {
            NavigationStep.MERCHANT_ACCOUNT -> MerchantAccountModule(this)
        }
    }

    /**
     * The link coordinator receives the same fragmentManager and merchantAccount as this one, so
     * it works on the same account. A new instance is built on each call.
     */
    override fun coordinatorFor(step: HandoffStep): Coordinator {
        return when (step) {
            HandoffStep.MERCHANT_ACCOUNT_LINK -> MerchantAccountLinkCoordinator(
                fragmentManager,
                merchantAccount
            )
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

    override fun start(navigationStyle: NavigationStyle) {
        navigate(NavigationStep.MERCHANT_ACCOUNT, navigationStyle)
    }

    /**
     * Only EditMerchantAccount leads anywhere: it presents the link flow with a chevron rewind.
     * Other actions are ignored.
     */
    override fun dispatch(action: CoordinatableAction) {
        when (action) {
            is MerchantAccountModule.Action ->
                when (action) {
                    is MerchantAccountModule.Action.EditMerchantAccount -> {
                        handoff(HandoffStep.MERCHANT_ACCOUNT_LINK, NavigationStyle.Present(
                            RewindStyle.CHEVRON
                        ))
                    }
                }
        }
    }
}
