/*
 * Embeds OptionPickerView in Compose using two parallel lists: the picker shows optionTitles by
 * index, and the chosen index picks the matching entry of options for the caller's state.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.pickers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.telviren.mobile.android.telviren.ui.pickers.OptionPickerView

@Composable
fun OptionsPicker(
    options: List<Any>,
    optionTitles: List<String>,
    selectedOption: MutableState<Any>,
) {

    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            OptionPickerView(context, null).apply {
                // indexOf compares with equals and returns the first match, or -1 when the value
                // is not in options.
                val selectedIndex = options.indexOf(selectedOption.value)

                this.picker.options = optionTitles
                this.picker.selectedOption = selectedIndex
                // newValue indexes options directly, so options and optionTitles must match in
                // length and order.
                this.picker.setOnValueChangedListener { _, _, newValue ->
                    selectedOption.value = options[newValue]
                }
            }
        }
    )
}
