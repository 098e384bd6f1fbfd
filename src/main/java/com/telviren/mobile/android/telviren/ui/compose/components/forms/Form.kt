/*
 * Lays out form content in a column that fills the available width and height, scrolls vertically,
 * and stacks children from the top left. Any tap the column's own gesture detector receives clears
 * keyboard focus.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager

@Composable
fun Form(
    content: @Composable () -> Unit
) {
    // This is read here in composable scope because the pointerInput block is not composable and
    // cannot read LocalFocusManager itself. With the key Unit, the gesture detector keeps the
    // focus manager captured on first composition.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            // Tapping outside an input dismisses the keyboard
            .pointerInput(Unit) {
                detectTapGestures { focusManager.clearFocus() }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) { content() }
}
