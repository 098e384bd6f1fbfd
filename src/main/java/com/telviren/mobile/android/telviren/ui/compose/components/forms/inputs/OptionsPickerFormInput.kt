/*
 * Lets the user pick one value from a fixed list and shows the matching title in a picker field.
 * options and optionTitles are paired by index, and the field's value must be one of the options.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormInput
import com.telviren.mobile.android.telviren.ui.compose.components.pickers.OptionsPicker

data class OptionsPickerFormInput<Value>(
    override val field: FormField<Value>,
    private val title: String,
    private val options: List<Value>,
    private val optionTitles: List<String>
) : FormInput<Value> {

    @Composable
    override fun View() {
        // For example, options [10, 20] with titles ["Ten", "Twenty"] format 20 as index 1,
        // "Twenty". The casts pass the typed lists and the field's state to OptionsPicker as Any.
        PickerFormInput(
            text = field.value,
            placeholder = title,
            // Shows the title at the same position as the selected option
            formatter = { value -> optionTitles[options.indexOf(value)] },
            picker = { OptionsPicker(options as List<Any>, optionTitles, field.value as MutableState<Any>) }
        )
    }
}
