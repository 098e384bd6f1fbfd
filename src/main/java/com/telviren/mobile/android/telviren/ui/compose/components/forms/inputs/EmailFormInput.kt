/*
 * Shows a string form field as a text input with the given title as its placeholder and a keyboard
 * set up for email entry.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormInput
import com.telviren.mobile.android.telviren.ui.compose.components.inputs.TextField

data class EmailFormInput(
    override val field: FormField<String>,
    private val title: String
) : FormInput<String> {

    @Composable
    override fun View() {
        // The field's value goes straight to the shared TextField. Only the email keyboard type
        // sets this input apart from the other text inputs.
        TextField(
            text = field.value,
            placeholder = title,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email
            )
        )
    }
}
