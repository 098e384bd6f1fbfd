/*
 * Runs the forgot-password flow, which has a single step. start navigates to it, getModule
 * supplies a ForgotPasswordFormModule, and getFragment supplies nothing. When that module
 * dispatches FinishedResettingPassword, the coordinator finishes. Dismissal callbacks go straight
 * to the base Coordinator's handlers.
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
import com.telviren.mobile.android.telviren.ui.compose.modules.forgotpasswordform.ForgotPasswordFormModule
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment

class ForgotPasswordCoordinator(manager: FragmentManager) :
    Coordinator(manager), CoordinatingNavigation<ForgotPasswordCoordinator.NavigationStep> {

    enum class NavigationStep {
        FORGOT_PASSWORD_FORM,
    }

    /**
     * This when is an exhaustive expression over the enum, so adding a step will not compile until
     * both this method and getModule give it a case.
     */
    override fun getFragment(step: NavigationStep): Fragment? {
        return when (step) {
            NavigationStep.FORGOT_PASSWORD_FORM -> null
        }
    }

    override fun getModule(step: NavigationStep): Module<*, *, *, *, *, *>? {
        return when (step) {
            NavigationStep.FORGOT_PASSWORD_FORM -> ForgotPasswordFormModule(this)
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
        navigate(NavigationStep.FORGOT_PASSWORD_FORM, navigationStyle)
    }

    /**
     * Any action other than FinishedResettingPassword is ignored, so the flow stays open until the
     * form reports the reset as finished.
     */
    override fun dispatch(action: CoordinatableAction) {
        when (action) {
            is ForgotPasswordFormModule.Action.FinishedResettingPassword -> finish()
        }
    }
}
