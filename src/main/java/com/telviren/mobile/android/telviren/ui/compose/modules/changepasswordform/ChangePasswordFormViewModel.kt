/*
 * Sends a password change once the form is valid and then reports the outcome. onValid marks the
 * form busy and passes the authenticated user and all three field values to the user service. On
 * success it shows a toast, records an analytics event and dispatches FinishedChangingPassword to
 * the coordinator. On error it restores the form and shows the server's message.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.changepasswordform

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.ChangePasswordEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.services.UserService
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ChangePasswordFormViewModel @AssistedInject constructor(
    @Assisted coordinator: ModuleCoordinator,
    @Assisted viewState: ChangePasswordFormViewState,
    private val authenticationManager: AuthenticationManager,
    private val userService: UserService,
    private val analytics: Analytics
) : FormViewModel<
        ChangePasswordFormViewState,
        Unit,
        ChangePasswordFormModule.Action,
        Unit
        >(
    coordinator = coordinator,
    viewState = viewState
) {

    override fun onValid() {
        // This is set before the call so the form shows as busy while the request is in flight.
        viewState.submitState.value = LoadableState.Disabled()
        userService.changePassword(
            authenticationManager.authenticatedUser,
            viewState.oldPasswordField.value.value,
            viewState.newPasswordField.value.value,
            viewState.confirmPasswordField.value.value,
            object : ApiCallback<Void> {
                override fun onSuccess(data: Void?) {
                    showToast(
                        getString(R.string.module_change_password_form_toast_success)
                    )
                    analytics.track(
                        ChangePasswordEvent(AnalyticsEventType.CHANGE_PASSWORD)
                    )
                    // submitState stays Disabled on this path, and the dispatched action hands
                    // control to the coordinator.
                    dispatch(
                        ChangePasswordFormModule.Action.FinishedChangingPassword
                    )
                }

                override fun onError(error: ApiError) {
                    // Replaces the Disabled state set in onValid so the form can be used again.
                    viewState.submitState.value = LoadableState.Loaded(false)
                    showToast(error.message)
                }
            }
        )
    }

    // Dagger generates this factory. The caller supplies coordinator and viewState, as
    // ChangePasswordFormModule does, and the manager, service and analytics come from the
    // injection graph.
    @AssistedFactory
    interface Factory {

        fun create(
            coordinator: ModuleCoordinator,
            viewState: ChangePasswordFormViewState
        ): ChangePasswordFormViewModel
    }
}
