/*
 * Renders the forgot-password screen: a navigation bar with a reset action, around loadable
 * content that holds one email input and an explanatory footer. Every value shown comes from the
 * shared view state, so when the view model changes loadableState or the email field, this view
 * recomposes.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.forgotpasswordform

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.forms.Form
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormElement
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormGroup
import com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs.EmailFormInput
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionFooter
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationAction
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormView

class ForgotPasswordFormView(viewState: ForgotPasswordFormViewState, listener: ForgotPasswordFormViewModel) :
    FormView<ForgotPasswordFormViewState, Unit>(viewState, listener) {

    @Composable
    override fun Body() {
        NavigationContent(
            title = stringResource(R.string.module_forgot_password_form_navigation_title),
            actions = listOf(
                NavigationAction.Text(
                    text = stringResource(R.string.module_forgot_password_form_navigation_action_reset),
                    onClick = { formListener.validateFields() }
                )
            )
        ) {
            // Reading loadableState.value here subscribes to it, so the content follows the
            // Disabled and Loaded(false) values the view model sets.
            LoadableContent(viewState.loadableState.value) {
                Form {
                    FormGroup(
                        footer = ListSectionFooter(stringResource(R.string.module_forgot_password_form_footer))
                    ) {
                        FormElement(
                            input = EmailFormInput(
                                field = viewState.email,
                                title = stringResource(R.string.placeholder_email)
                            )
                        )
                    }
                }
            }
        }
    }
}
