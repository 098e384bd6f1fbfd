/*
 * Drives a one-screen flow that shows the change-password form module in the caller's style and
 * finishes when the form reports success. The coordinator has no state of its own. dispatch
 * handles a single action, and any other action is ignored. The only navigation step comes from
 * getModule, and getFragment returns null.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordinators

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingNavigation
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleSheetFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.modules.changepasswordform.ChangePasswordFormModule
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment

class ChangePasswordCoordinator(manager: FragmentManager) :
    Coordinator(manager),
    CoordinatingNavigation<ChangePasswordCoordinator.NavigationStep> {
    /**
     * Only FinishedChangingPassword ends the flow; the `when` has no else branch, so any other
     * action passes through without effect.
     */
    override fun dispatch(action: CoordinatableAction) {
        when (action) {
            is ChangePasswordFormModule.Action.FinishedChangingPassword -> {
                finish()
            }
        }
    }

    override fun getFragment(navigationStep: NavigationStep): Fragment? {
        return null
    }

    /**
     * The `when` is exhaustive over the enum, so a new constant will not compile until a branch is
     * added here.
     */
    override fun getModule(navigationStep: NavigationStep): Module<*, *, *, *, *, *>? {
        return when (navigationStep) {
            NavigationStep.CHANGE_PASSWORD_FORM -> {
                ChangePasswordFormModule(this)
            }
        }
    }

    override fun start(navigationStyle: NavigationStyle) {
        navigate(NavigationStep.CHANGE_PASSWORD_FORM, navigationStyle)
    }

    override fun onDismissed(fragment: ModalDialogFragment<*>) {
        onModalDialogDismiss(fragment)
    }

    override fun onDismissed(fragment: DialogFragment<*>) {
        onDialogDismiss(fragment)
    }

    override fun onSheetDismissed(fragment: ModuleSheetFragment) {
        onModuleSheetDismiss(fragment)
    }

    /**
     * An enum is enough because the only step carries no data.
     */
    enum class NavigationStep {
        CHANGE_PASSWORD_FORM,
    }
}
