/*
 * Base view state carrying the view mode and the currently shown sheet, which starts hidden.
 */
package com.telviren.mobile.android.telviren.ui.compose.framework.module

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.telviren.mobile.android.telviren.ui.compose.components.sheets.Sheet
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode

abstract class ModuleViewState(
    val viewMode: ViewMode = ViewMode.UNKNOWN
) {

    val initialSheet: MutableState<Sheet> = mutableStateOf(Sheet.Hidden)

    /**
     * Delegates to initialSheet, so assigning sheet updates Compose state and recomposes its
     * readers.
     */
    var sheet: Sheet by initialSheet
}
