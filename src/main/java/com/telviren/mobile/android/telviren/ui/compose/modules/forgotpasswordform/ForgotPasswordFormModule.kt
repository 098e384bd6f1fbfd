/*
 * Assembles the forgot-password form from a view state, view model and view that are created
 * lazily, so the one state object reaches both the view model and the view.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.forgotpasswordform

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormModule

class ForgotPasswordFormModule(coordinator: ModuleCoordinator) :
    FormModule<ForgotPasswordFormViewModel, ForgotPasswordFormViewState, ForgotPasswordFormView, Unit, ForgotPasswordFormModule.Action,
            Unit>(coordinator) {

    override val viewState by lazy { ForgotPasswordFormViewState() }

    override val viewModel by lazy {
        // Reading viewModel first also creates viewState, since the factory receives it.
        App.appComponent.forgotPasswordFormViewModelFactory().get(coordinator, viewState)
    }

    override val view by lazy { ForgotPasswordFormView(viewState, viewModel) }

    sealed class Action : CoordinatableAction {

        /**
         * The view model dispatches this only after the reset request succeeds.
         */
        object FinishedResettingPassword : Action()
    }
}
