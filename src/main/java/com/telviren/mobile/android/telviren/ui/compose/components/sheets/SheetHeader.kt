/*
 * Draws a sheet's header as one full-width row: an optional start action, an uppercased title and
 * an optional end action. Each side slot takes weight 1f whether or not it holds an action, so the
 * two sides split the leftover width equally and the title stays centred.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.telviren.mobile.android.telviren.ui.compose.components.button.LinkButton
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconButton
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationAction
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun SheetHeader(
    title: String,
    startAction: NavigationAction? = null,
    endAction: NavigationAction? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = ThemeComposition.spacing.m),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // An empty slot still takes weight 1f so it balances the end slot; without it the title
        // would shift toward the start.
        if (startAction == null) {
            Spacer(
                modifier = Modifier.weight(1f),
            )
        } else {
            // The weighted wrapper adds horizontal padding, and its trailing spacer pushes the
            // button to the slot's start edge.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = ThemeComposition.spacing.l),
            ) {
                // Any action type other than Icon or Text draws nothing, but the slot keeps its
                // weight and padding.
                when (startAction) {
                    is NavigationAction.Icon -> IconButton(
                        icon = startAction.icon,
                        onClick = startAction.onClick,
                    )

                    is NavigationAction.Text -> LinkButton(
                        text = startAction.text,
                        size = ThemeComposition.sizing.buttons.s,
                        onClick = startAction.onClick,
                    )

                    else -> {}
                }

                Spacer(
                    modifier = Modifier.weight(1f),
                )
            }
        }

        // The title has no weight and keeps its natural width. For example, in a 360-wide row with
        // a 120-wide title, each side slot gets 120. Kotlin's uppercase() does not depend on the
        // device locale.
        H2Text(
            text = title.uppercase(),
            fontSize = ThemeComposition.sizing.text.m,
        )

        if (endAction == null) {
            Spacer(
                modifier = Modifier.weight(1f),
            )
        } else {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = ThemeComposition.spacing.l),
            ) {
                // This leading spacer mirrors the start slot's trailing one and pushes the end
                // button to the right edge.
                Spacer(
                    modifier = Modifier.weight(1f),
                )

                when (endAction) {
                    is NavigationAction.Icon -> IconButton(
                        icon = endAction.icon,
                        onClick = endAction.onClick,
                    )

                    is NavigationAction.Text -> LinkButton(
                        text = endAction.text,
                        size = ThemeComposition.sizing.buttons.s,
                        onClick = endAction.onClick,
                    )

                    else -> {}
                }
            }
        }
    }
}
