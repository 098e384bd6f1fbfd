/*
 * Lays out caller-supplied composable buttons in one full-width row, spaced evenly and aligned to
 * the top.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.misc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ActionButtonGroup(
    actionButtons: List<@Composable () -> Unit>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Buttons are drawn in list order, and an empty list gives an empty row.
        actionButtons.forEach { scope ->
            scope()
        }
    }
}
