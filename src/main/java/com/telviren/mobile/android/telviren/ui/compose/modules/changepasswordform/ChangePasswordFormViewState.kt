/*
 * Builds the change-password form's three text fields, each starting empty and carrying its own
 * validation rules with one error message per rule, plus a submit state that starts as
 * Loaded(false). The confirm field's match rule reads the new password field live, so it compares
 * against whatever the new password holds when the rule runs, not a copy taken at setup.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.changepasswordform

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewState
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

class ChangePasswordFormViewState :
    FormViewState() {

    val oldPasswordField: FormField<String>

    val newPasswordField: FormField<String>

    val confirmPasswordField: FormField<String>

    val submitState: MutableState<LoadableState> = mutableStateOf(LoadableState.Loaded(false))

    init {

        oldPasswordField = FormField("").apply {
            addValidation(
                { it.isNotEmpty() }, StringResource(R.string.error_required_current_password)
            )
        }

        newPasswordField =
            FormField("").apply {
                addValidation(
                    { it.isNotEmpty() }, StringResource(R.string.error_required_new_password)
                )
                // Length bounds are inclusive: 7 characters fail, 8 and 20 pass, 21 fails.
                addValidation(
                    { newPassword ->
                        newPassword.length in 8..20
                    },
                    StringResource(R.string.error_invalid_password_length),
                )
            }

        confirmPasswordField = FormField("").apply {
            addValidation(
                { it.isNotEmpty() }, StringResource(R.string.error_required_confirm_new_password)
            )
            // This lambda is built after newPasswordField is assigned in this init block, so the
            // field is always set when the rule runs; "abc12345" checked against a new password of
            // "abc1234" fails.
            addValidation(
                { confirmPassword ->
                    confirmPassword == newPasswordField.value.value
                },
                StringResource(R.string.error_passwords_do_not_match),
            )
        }
    }
}
