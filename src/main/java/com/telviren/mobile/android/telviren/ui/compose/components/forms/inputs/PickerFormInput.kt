package com.telviren.mobile.android.telviren.ui.compose.components.forms.inputs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

import com.telviren.mobile.android.telviren.ui.compose.components.inputs.TextField
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.Sheet
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.SheetLayout
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

@Composable
fun <Value> PickerFormInput(
    text: MutableState<Value>,
    placeholder: String,
    formatter: (Value) -> String?,
    picker: @Composable () -> Unit
) {
    val focusManager = LocalFocusManager.current

    val sheetState = remember { mutableStateOf<Sheet>(Sheet.Hidden) }

    // A null from formatter shows as an empty field.
    val textState = remember { mutableStateOf(formatter(text.value).orEmpty()) }

    SheetLayout(sheet = sheetState)

    // remember runs its initializer only once, so this effect re-derives the shown text whenever
    // text.value changes; without it the field would keep its first text after a pick.
    LaunchedEffect(text.value) {
        textState.value = formatter(text.value).orEmpty()
    }

    Box(modifier = Modifier) {
        TextField(textState, placeholder)

        // Overlay that intercepts taps and opens the picker sheet instead of editing the field
        Box(modifier = Modifier
            .matchParentSize()
            .clickable {
                // Drop focus from any focused field before the sheet opens.
                focusManager.clearFocus()

                // Setting sheetState shows the sheet through the SheetLayout bound above.
                sheetState.value = Sheet.PickerSheet(
                    title = StringResource(placeholder.uppercase()),
                    picker = picker
                )
            }
        )
    }
}
