/*
 * Embeds the view-based DurationPickerView in Compose and keeps a caller-owned duration state in
 * step with it: the view is seeded from the state once, and each hour or minute change writes back
 * the view's duration.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.pickers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.telviren.mobile.android.telviren.ui.pickers.DurationPickerView
import com.telviren.mobile.android.telviren.utils.Duration

@Composable
fun DurationPicker(
    selectedDuration: MutableState<Duration>
) {

    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            DurationPickerView(context, null).apply {
                // This runs only in factory, once per view; nothing here pushes later state
                // changes into the view.
                this.selectedDuration = selectedDuration.value
                // The listener ignores its arguments and rereads the view's duration, so the state
                // receives hours and minutes together.
                this.hourPicker.setOnValueChangedListener { _, _, _ ->
                    selectedDuration.value = this.selectedDuration
                }
                this.minutePicker.setOnValueChangedListener { _, _, _ ->
                    selectedDuration.value = this.selectedDuration
                }
            }
        }
    )
}
