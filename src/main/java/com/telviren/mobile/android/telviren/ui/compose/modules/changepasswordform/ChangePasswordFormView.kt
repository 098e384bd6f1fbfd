/*
 * Draws the change-password screen as a titled navigation bar around a loadable form of three
 * password inputs, each bound to a field of the view state. The Save action only asks the form to
 * validate. Sending the request and updating submitState are left to the view model, and the
 * loading wrapper shows whatever submitState currently holds.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.changepasswordform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.forms.Form
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormElement
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormGroup
import com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs.PasswordFormInput
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationAction
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewModel

class ChangePasswordFormView(
    viewState: ChangePasswordFormViewState,
    listener: FormViewModel<ChangePasswordFormViewState, Unit, *, *>
) : FormView<ChangePasswordFormViewState, Unit>(
    viewState = viewState,
    listener = listener
) {

    @Composable
    override fun Body() {
        // Reads the property once so the lambdas below work with one reference.
        val viewState = viewState
        NavigationContent(
            title = stringResource(R.string.module_change_password_form_navigation_title),
            actions = listOf(
                NavigationAction.Text(
                    text = stringResource(R.string.module_change_password_form_navigation_action_save),
                    onClick = remember(this) {
                        {
                            // Save does not submit directly. It triggers validation of the fields,
                            // and the request is sent from the view model's onValid override.
                            formListener.validateFields()
                        }
                    }
                )
            )
        ) {
            // The view model sets submitState to Disabled while the request runs and to
            // Loaded(false) after an error, so the form's presentation follows the request's
            // progress.
            LoadableContent(
                state = viewState.submitState.value
            ) {
                Form {
                    // The current password sits in a group of its own.
                    FormGroup {
                        FormElement(
                            PasswordFormInput(
                                field = viewState.oldPasswordField,
                                title = stringResource(R.string.placeholder_current_password)
                            )
                        )
                    }
                    // The new password and its confirmation share the second group.
                    FormGroup {
                        FormElement(
                            PasswordFormInput(
                                field = viewState.newPasswordField,
                                title = stringResource(R.string.placeholder_new_password)
                            )
                        )
                        FormElement(
                            PasswordFormInput(
                                field = viewState.confirmPasswordField,
                                title = stringResource(R.string.placeholder_confirm_new_password)
                            )
                        )
                    }
                }
            }
        }
    }
}
