/*
 * Models the sheet to show as a closed set of states: none, or an action, confirmation or picker
 * sheet, each carrying the content and callbacks that sheet needs.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.sheets

import androidx.compose.runtime.Composable

import com.telviren.mobile.android.telviren.ui.compose.components.sheets.action.ActionSheetOption
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

sealed class Sheet {

    object Hidden : Sheet()

    /**
     * Abstract, so each concrete action sheet is a subclass that supplies its title and options.
     */
    abstract class ActionSheet(
        val title: StringResource,
        val options: List<ActionSheetOption>,
    ) : Sheet()

    data class ConfirmationSheet(
        val confirmation: Confirmation,
        val onConfirm: () -> Unit,
        val onDismiss: (() -> Unit)?,
    ) : Sheet()

    data class PickerSheet(
        val title: StringResource,
        val picker: @Composable () -> Unit,
    ) : Sheet()
}
