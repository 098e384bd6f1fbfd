/*
 * Defines the action sheet for creating a schedule event. It offers three options in fixed order:
 * new appointment, block timeframe and open timeframe. Each option has a title, a subtitle and a
 * caller-supplied callback, and none of them passes an icon.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.Sheet
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.action.ActionSheetOption
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

/**
 * Each callback becomes the onClick of its option unchanged. Because this is a data class,
 * equality compares all three callbacks.
 */
data class CreateEventActionSheet(
    val onCreateAppointment: () -> Unit,
    val onCreateBlockTimeframe: () -> Unit,
    val onCreateOpenTimeframe: () -> Unit,
) : Sheet.ActionSheet(
    title = StringResource(R.string.module_barber_schedule_action_sheet_title_create_event),
    options = listOf(
        ActionSheetOption(
            title = StringResource(R.string.module_barber_schedule_action_sheet_item_title_new_appointment),
            subtitle = StringResource(R.string.module_barber_schedule_action_sheet_item_subtitle_new_appointment),
            onClick = onCreateAppointment,
        ),
        ActionSheetOption(
            title = StringResource(R.string.module_barber_schedule_action_sheet_item_title_block_timeframe),
            subtitle = StringResource(R.string.module_barber_schedule_action_sheet_item_subtitle_block_timeframe),
            onClick = onCreateBlockTimeframe,
        ),
        ActionSheetOption(
            title = StringResource(R.string.module_barber_schedule_action_sheet_item_title_open_timeframe),
            subtitle = StringResource(R.string.module_barber_schedule_action_sheet_item_subtitle_open_timeframe),
            onClick = onCreateOpenTimeframe,
        ),
    ),
)
