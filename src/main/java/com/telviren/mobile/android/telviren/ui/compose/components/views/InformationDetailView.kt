/*
 * Lays out one full-width row with the title on the left and a weighted spacer that pushes the
 * rest to the right edge. After the spacer come an optional small icon and at most one trailing
 * text. That text is the subtitle when given, in its own color or TitleText's default color.
 * Otherwise it is the alternate subtitle in the theme's secondary color. With neither, only the
 * title and icon show.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

/**
 * Displays a title row with an optional icon and an optional trailing detail text.
 */
@Composable
fun InformationDetailView(
    title: String,
    icon: IconResource? = null,
    subtitle: String? = null,
    subtitleColor: Color? = null,
    alternateSubtitle: String? = null
) {
    // Theme spacing m is inserted between every child, including on both sides of the spacer.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            space = ThemeComposition.spacing.m
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        H2Text(
            text = title,
            color = ThemeComposition.color.text.primary
        )
        // Weight 1 lets the spacer take all leftover width, so the icon and subtitle stay
        // right-aligned however short the title is.
        Spacer(
            modifier = Modifier.weight(weight = 1.0f, fill = true)
        )
        if (icon != null) {
            IconImage(
                icon = icon,
                size = ThemeComposition.sizing.icons.s
            )
        }
        // The subtitle takes precedence over the alternate subtitle
        if (subtitle != null) {
            // Without a color, the call leaves TitleText's color parameter at its default.
            if (subtitleColor != null) {
                TitleText(
                    text = subtitle,
                    color = subtitleColor
                )
            } else {
                TitleText(
                    text = subtitle
                )
            }
        } else if (alternateSubtitle != null) {
            TitleText(
                text = alternateSubtitle,
                color = ThemeComposition.color.text.secondary
            )
        }
    }
}
