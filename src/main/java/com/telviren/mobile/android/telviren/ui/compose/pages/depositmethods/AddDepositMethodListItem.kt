/*
 * Renders one tappable list row whose only content is the given title, centred in the headline
 * area and drawn in the theme's primary colour; a tap goes straight to onClick.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.depositmethods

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
    onClick: () -> Unit,
) {

    ListItemContent(
        headlineContent = {

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {

                H2Text(
                    text = title,
                    color = ThemeComposition.color.primary
                )
            }
        },
        onClick = onClick
    )
}
