/*
 * Shows a string form field as a text input that can wrap onto several lines, with the given title
 * as its placeholder and a standard text keyboard.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormInput
import com.telviren.mobile.android.telviren.ui.compose.components.inputs.TextField

/**
 * The title stays private and only feeds the placeholder, while field is the value that the
 * FormInput contract exposes.
 */
data class MultiLineFormInput(
    override val field: FormField<String>,
    private val title: String
) : FormInput<String> {

    @Composable
    override fun View() {
        // The email and password inputs use their own keyboard types, but this one uses plain text
        // and turns off the one-line limit.
        TextField(
            text = field.value,
            placeholder = title,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
            ),
            // Allows the text to span several lines
            singleLine = false
        )
    }
}
