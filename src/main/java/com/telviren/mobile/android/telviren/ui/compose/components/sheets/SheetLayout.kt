/*
 * Shows a Material 3 modal bottom sheet driven by a shared MutableState<Sheet> that callers write
 * to open, swap or close it. A local holder tracks the sheet actually rendered and is updated in a
 * set order around the show and hide animations, so content stays visible while the sheet slides
 * out. Dismissal writes Sheet.Hidden back into the shared state, which in turn triggers the hide
 * animation.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.sheets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.action.ActionSheetContent
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.ConfirmationSheetContent
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.picker.PickerSheetContent
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import kotlinx.coroutines.launch

/**
 * Sheet Layout component.
 * This component is used to layout the [ModalBottomSheet].
 *
 * Displays the modal sheet held by [sheet].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetLayout(
    sheet: MutableState<Sheet>,
) {
    // rememberModalBottomSheetState Manages whether sheet is explicitly open or closed.
    val modalSheetState = rememberModalBottomSheetState()
    // Show and hide run in this scope rather than the effect's own, so a key change doesn't cancel
    // an animation already running.
    val coroutineScope = rememberCoroutineScope()

    // Holds the sheet being rendered, which lags behind the requested sheet while it hides.
    val sheetHolder = remember { mutableStateOf(sheet.value) }
    val displayedSheet = sheetHolder.value

    // Restarts only when a different Sheet value is requested; setting an equal value does
    // nothing.
    LaunchedEffect(key1 = sheet.value) {
        coroutineScope.launch {
            // On hide, it animates out before clearing the holder so the old content stays drawn;
            // on show, it sets the content first so the sheet opens with it.
            if (sheet.value == Sheet.Hidden) {
                modalSheetState.hide()
                sheetHolder.value = sheet.value
            } else {
                sheetHolder.value = sheet.value
                modalSheetState.show()
            }
        }
    }

    // Nothing to show while both the displayed and the requested sheet are hidden.
    val sheetContentHolder = sheetHolder.value
    // Leaves composition only after the hide has finished and the holder has also become Hidden.
    if (sheetContentHolder == Sheet.Hidden && sheet.value == Sheet.Hidden) {
        return
    }

    // The lambda is remembered per state object, so it stays stable across recompositions.
    val dismissAction: () -> Unit = remember(sheet) {
        { sheet.value = Sheet.Hidden }
    }

    // The empty dragHandle draws no handle.
    ModalBottomSheet(
        onDismissRequest = dismissAction,
        sheetState = modalSheetState,
        shape = RectangleShape,
        containerColor = ThemeComposition.color.background.primary,
        dragHandle = { },
        content = {
            when (displayedSheet) {
                is Sheet.ActionSheet -> {
                    ActionSheetContent(
                        actionSheet = displayedSheet,
                        onRequestDismiss = dismissAction
                    )
                }

                is Sheet.ConfirmationSheet -> {
                    ConfirmationSheetContent(
                        confirmationSheet = displayedSheet,
                        onRequestDismiss = dismissAction
                    )
                }

                is Sheet.PickerSheet -> {
                    PickerSheetContent(
                        pickerSheet = displayedSheet,
                        onRequestDismiss = dismissAction
                    )
                }

                // This branch is reached when the holder is still Hidden but a sheet has been
                // requested, before the effect updates it; only the spacer is drawn.
                Sheet.Hidden -> {}
            }
            Spacer(
                modifier = Modifier.height(
                    height = ThemeComposition.spacing.l
                )
            )
        }
    )
}
