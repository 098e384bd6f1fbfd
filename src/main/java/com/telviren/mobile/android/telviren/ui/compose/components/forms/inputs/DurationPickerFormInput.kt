/*
 * Presents a Duration field through the shared picker input. The current value is shown as
 * FULL-style formatted text, and a DurationPicker edits the same state holder.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs

import androidx.compose.runtime.Composable

import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormInput
import com.telviren.mobile.android.telviren.ui.compose.components.pickers.DurationPicker
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat

data class DurationPickerFormInput(
    override val field: FormField<Duration>,
    val title: String
) : FormInput<Duration> {

    @Composable
    override fun View() {
        // The arguments are positional: state holder, title, then a formatter that turns the
        // current Duration into display text. The trailing lambda supplies the picker.
        PickerFormInput(
            field.value,
            title,
            { duration ->
                DurationFormat.formatDuration(duration, DurationFormat.Style.FULL)
            }
        ) {
            DurationPicker(field.value)
        }
    }
}
