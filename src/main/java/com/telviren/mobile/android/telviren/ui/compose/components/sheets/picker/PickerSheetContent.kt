/*
 * Lays out a picker sheet: a header showing the sheet's title with a text action from
 * navigation_action_done at its start, then a centered box that hosts the picker composable
 * carried by the sheet. That action only calls onRequestDismiss, and this code passes no picked
 * value back.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.sheets.picker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationAction
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.Sheet
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.SheetHeader

/**
 * The header and box are emitted as siblings with no wrapping Column, so how they stack depends on
 * the caller's layout.
 */
@Composable
fun PickerSheetContent(pickerSheet: Sheet.PickerSheet, onRequestDismiss: () -> Unit) {
    SheetHeader(
        title = pickerSheet.title.getComposableString(),
        startAction = NavigationAction.Text(
            text = stringResource(R.string.navigation_action_done),
            onClick = {
                onRequestDismiss()
            }
        )
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .height(250.dp),
        contentAlignment = Alignment.Center
    ) {
        pickerSheet.picker()
    }
}
