/*
 * Shows a string form field as a text input for a secret, with a password keyboard and masked
 * characters.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormInput
import com.telviren.mobile.android.telviren.ui.compose.components.inputs.TextField

data class PasswordFormInput(
    override val field: FormField<String>,
    private val title: String
) : FormInput<String> {

    @Composable
    override fun View() {
        // PasswordVisualTransformation changes only what is drawn on screen, so the field's value
        // still holds the characters exactly as typed.
        TextField(
            text = field.value,
            placeholder = title,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            visualTransformation = PasswordVisualTransformation()
        )
    }
}
