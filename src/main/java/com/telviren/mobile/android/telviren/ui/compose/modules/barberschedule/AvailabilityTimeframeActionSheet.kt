/*
 * Defines the action sheet shown for an availability timeframe, with an edit option followed by a
 * delete option; both run callbacks supplied by the caller. The delete icon is built from a color
 * resource rather than a drawable.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.Sheet
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.action.ActionSheetOption
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.ColorResource
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

/**
 * Kept as a composable lambda so the theme's destructive color is read when the icon is composed,
 * not when the sheet object is built.
 */
private val timeframeColor: @Composable () -> Color = { ThemeComposition.color.destructive }

/**
 * Because this is a data class, two sheets are equal only when both callbacks are equal, which for
 * lambdas usually means the same instance.
 */
data class AvailabilityTimeframeActionSheet(
    val onEdit: () -> Unit,
    val onDelete: () -> Unit,
) : Sheet.ActionSheet(
    title = StringResource(R.string.module_barber_schedule_action_sheet_title_timeframe),
    options = listOf(
        ActionSheetOption(
            icon = IconResource(R.drawable.icon_line_calendar_pencil, false),
            title = StringResource(R.string.module_barber_schedule_action_sheet_item_title_edit),
            onClick = onEdit,
        ),
        ActionSheetOption(
            icon = IconResource(ColorResource(timeframeColor)),
            title = StringResource(R.string.module_barber_schedule_action_sheet_item_title_delete),
            onClick = onDelete,
        ),
    ),
)
