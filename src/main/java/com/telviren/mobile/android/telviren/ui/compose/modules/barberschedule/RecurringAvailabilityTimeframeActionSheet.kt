/*
 * Defines the action sheet shown for a recurring availability timeframe. It is a titled sheet with
 * four options, two for editing and two for deleting, and each option passes its click straight to
 * one of the callbacks the caller supplies. The option list is built once per instance, in the
 * superclass constructor call.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.Sheet
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.action.ActionSheetOption
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.ColorResource
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

/**
 * Options appear in a fixed order: edit single, edit recurring, delete single, delete recurring.
 * Both edit options share one drawable icon. The delete options carry only a color icon, and its
 * lambda reads the theme's destructive color when invoked, not here. Because this is a data class,
 * two sheets are equal only when all four callbacks are equal.
 */
internal data class RecurringAvailabilityTimeframeActionSheet(
    val onEditSingle: () -> Unit,
    val onEditRecurring: () -> Unit,
    val onDeleteSingle: () -> Unit,
    val onDeleteRecurring: () -> Unit,
): Sheet.ActionSheet(
    title = StringResource(R.string.module_barber_schedule_action_sheet_title_timeframe),
    options = listOf(
        ActionSheetOption(
            icon = IconResource(R.drawable.icon_line_calendar_pencil, false),
            title = StringResource(R.string.module_barber_schedule_action_sheet_item_title_edit_single),
            onClick = onEditSingle
        ),
        ActionSheetOption(
            icon = IconResource(R.drawable.icon_line_calendar_pencil, false),
            title = StringResource(R.string.module_barber_schedule_action_sheet_item_title_edit_recurring),
            onClick = onEditRecurring
        ),
        ActionSheetOption(
            icon = IconResource(ColorResource { ThemeComposition.color.destructive }),
            title = StringResource(R.string.module_barber_schedule_action_sheet_item_title_delete_single),
            onClick = onDeleteSingle
        ),
        ActionSheetOption(
            icon = IconResource(ColorResource { ThemeComposition.color.destructive }),
            title = StringResource(R.string.module_barber_schedule_action_sheet_item_title_delete_recurring),
            onClick = onDeleteRecurring
        )
    )
)
