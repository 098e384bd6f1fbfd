/*
 * Contract for a form control that draws itself and exposes its FormField.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms

import androidx.compose.runtime.Composable

interface FormInput<Value> {

    @Composable
    fun View()

    val field: FormField<Value>
}
