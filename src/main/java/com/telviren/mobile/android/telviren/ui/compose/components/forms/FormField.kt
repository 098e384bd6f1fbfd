/*
 * Holds one form value with its validity and error text as Compose state, so composables that read
 * them recompose on change, plus an ordered list of validator and message pairs.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms

import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

class FormField<Value> (value: Value) {

    data class Validation<Value>(
        val validator: (Value) -> Boolean,
        val message: StringResource
    )

    val value = mutableStateOf(value)
    val valid = mutableStateOf(true)
    val errorMessage = mutableStateOf<StringResource?>(null)
    /**
     * addValidation appends in call order and keeps duplicates.
     */
    val validations = mutableListOf<Validation<Value>>()

    fun addValidation(validator: (Value) -> Boolean, message: StringResource) {
        validations.add(
            Validation(
                validator = validator,
                message = message
            )
        )
    }
}
