/*
 * Sends the password-reset request once the form has validated and turns its outcome into feedback
 * on screen. onValid disables the content and calls the authentication service with the entered
 * email. On error it re-enables the form and shows the error in a toast. On success it shows a
 * success toast, records an analytics event and dispatches FinishedResettingPassword. The
 * coordinator and view state come in through the assisted Factory, while the service and analytics
 * are injected.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.forgotpasswordform

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.ForgotPasswordEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.services.AuthenticationService
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ForgotPasswordFormViewModel
@AssistedInject
constructor(
    @Assisted coordinator: ModuleCoordinator,
    @Assisted viewState: ForgotPasswordFormViewState,
    val authenticationService: AuthenticationService,
    val analytics: Analytics
) : FormViewModel<ForgotPasswordFormViewState, Unit, ForgotPasswordFormModule.Action, Unit>
    (coordinator, viewState) {

    override fun onValid() {
        // Set before the call so the form shows as disabled while the request is pending.
        viewState.loadableState.value = LoadableState.Disabled()

        authenticationService.resetPassword(viewState.email.value.value, object: ApiCallback<Void> {
            override fun onError(error: ApiError) {
                // Returns to the starting state so the user can correct the email and try again.
                viewState.loadableState.value = LoadableState.Loaded(false)
                showToast(error.message)
            }

            override fun onSuccess(data: Void?) {
                showToast(getString(R.string.module_forgot_password_form_toast_success))

                // Track event
                val event = ForgotPasswordEvent(AnalyticsEventType.FORGOT_PASSWORD)
                analytics.track(event)

                // Dispatched last, after the toast and the tracking have run.
                dispatch(ForgotPasswordFormModule.Action.FinishedResettingPassword)
            }
        })
    }

    @AssistedFactory
    interface Factory {
        fun get(coordinator: ModuleCoordinator, viewState: ForgotPasswordFormViewState): ForgotPasswordFormViewModel
    }
}
