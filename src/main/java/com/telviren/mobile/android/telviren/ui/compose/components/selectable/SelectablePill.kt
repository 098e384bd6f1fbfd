/*
 * Draws a pill-shaped label: a rounded outline in the theme's primary color around centered
 * heading text, filled with primary when selected and left transparent otherwise. The caller owns
 * the selection and passes it in; the pill adds no click handling of its own.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.selectable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Suppress("LongMethod", "MagicNumber")
@Composable
fun SelectablePill(
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false
) {
    // RoundedCornerShape(50) means 50 percent corners, so a 100 by 40 dp box gets 20 dp radii and
    // semicircular ends. Clipping before the background cuts the rectangular fill to the same pill
    // outline the border draws.
    Box(
        modifier = modifier
            .border(
                border = BorderStroke(
                    width = 1.dp, color = ThemeComposition.color.primary
                ), shape = RoundedCornerShape(50)
            )
            .clip(RoundedCornerShape(50))
            .background(
                shape = RectangleShape,
                color = if (selected) ThemeComposition.color.primary else Color.Transparent
            )
    ) {
        // The text color flips with the fill so it stays readable: the primary button's content
        // color on a primary fill, and primary itself on a transparent one. The padding sets the
        // pill's size around the text.
        H3Text(
            modifier = Modifier
                .padding(ThemeComposition.spacing.m)
                .align(Alignment.Center),
            text = text,
            color = if (selected) ThemeComposition.button.primary.contentColor else ThemeComposition.color.primary,
            fontSize = ThemeComposition.sizing.text.m
        )
    }
}
