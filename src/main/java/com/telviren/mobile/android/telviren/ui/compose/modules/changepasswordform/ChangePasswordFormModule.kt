/*
 * Assembles the change-password form from a view state, a view model built by the app's Dagger
 * component and a view bound to both. All three are lazy, and the view model and view receive the
 * same view state instance.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.changepasswordform

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormModule

class ChangePasswordFormModule(
    coordinator: ModuleCoordinator
) : FormModule<
        ChangePasswordFormViewModel,
        ChangePasswordFormViewState,
        ChangePasswordFormView,
        Unit,
        ChangePasswordFormModule.Action,
        Unit
        >(coordinator) {

    // Hands the shared viewState and the coordinator to the factory.
    override val viewModel: ChangePasswordFormViewModel by lazy {
        App.appComponent.changePasswordFormViewModelFactory().create(coordinator, viewState)
    }

    override val viewState: ChangePasswordFormViewState by lazy {
        ChangePasswordFormViewState()
    }

    override val view: ChangePasswordFormView by lazy {
        ChangePasswordFormView(
            viewState = viewState,
            listener = viewModel
        )
    }

    sealed class Action : CoordinatableAction {

        /**
         * The view model dispatches this to the coordinator once the server accepts the change.
         */
        object FinishedChangingPassword : Action()
    }
}
