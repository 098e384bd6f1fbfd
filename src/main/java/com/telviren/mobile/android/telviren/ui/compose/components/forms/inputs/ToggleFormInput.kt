/*
 * Shows a Boolean form field as a full-width row, with text on the left and a toggle on the right.
 * The title is always shown, and the subtitle only when it is non-null. The toggle is bound to the
 * field's value holder.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormInput
import com.telviren.mobile.android.telviren.ui.compose.components.selectable.Toggle
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

data class ToggleFormInput(override val field: FormField<Boolean>, val title: String, val subtitle: String?) : FormInput<Boolean> {

    @Composable
    override fun View() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.m)
        ) {
            // The weight makes the text column take all the width the toggle leaves, which keeps
            // the toggle at the row's end. Long titles wrap instead of pushing the toggle out of
            // the row.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                TitleText(text = title)
                if (subtitle != null) {
                    SubtitleText(text = subtitle, fontSize = ThemeComposition.sizing.text.s)
                }
            }
            // The field's value holder itself is passed here, not its current Boolean, so Toggle
            // works with the same state object the form field owns.
            Toggle(isOn = field.value)
        }
    }
}
