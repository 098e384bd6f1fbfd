/*
 * Shows a boolean form field as a full-width row with a check box next to a title and an optional
 * subtitle. The whole row is toggleable, so tapping the text flips the value as well as tapping
 * the box. The row and the check box both work on the state holder in field.value, so they stay in
 * step.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormInput
import com.telviren.mobile.android.telviren.ui.compose.components.selectable.CheckBox
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

data class CheckBoxFormInput(
    override val field: FormField<Boolean>,
    val title: String,
    val subtitle: String?,
    val modifier: Modifier? = Modifier
) : FormInput<Boolean> {

    @Composable
    override fun View() {
        // The toggleable row writes the new value straight into field.value.value. Because enabled
        // is fixed to true, this input always stays interactive.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .toggleable(
                    value = field.value.value,
                    enabled = true,
                    onValueChange = { field.value.value = it }
                ),
            horizontalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.s),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This gets the same state holder that the row's toggle writes to, not a copied
            // Boolean.
            CheckBox(field.value)
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TitleText(text = title)
                // When subtitle is null, no subtitle text is added, so the column holds only the
                // title, centred vertically beside the check box.
                subtitle?.let {
                    SubtitleText(
                        text = it,
                        fontSize = ThemeComposition.sizing.text.s
                    )
                }
            }
        }
    }
}
