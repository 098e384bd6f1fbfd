/*
 * Draws a clickable list row whose background fills the row and centres the title as H2 text in
 * the theme's primary colour.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun AddDepositMethodListItem(
    title: String,
    onClick: () -> Unit
) {
    // The title sits in the background slot, so the row has no other content, and onClick is
    // passed on to ListItemContent unchanged.
    ListItemContent(
        backgroundContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
                content = {
                    H2Text(
                        text = title,
                        color = ThemeComposition.color.primary
                    )
                }
            )
        },
        onClick = onClick
    )
}
