/*
 * Renders a bordered, clickable, full-width tile that stacks a framed icon, a header, a title and
 * a subtitle. One selected flag switches the header, title, icon and border between emphasized
 * colors and the tertiary text color. The tile holds no selection state of its own. The caller
 * passes selected and handles onClick, so the look changes only after the caller recomposes the
 * tile with a new flag.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.selectable

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.components.icons.CircleFramedIcon
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

@Composable
fun SelectableOptionTile(
    modifier: Modifier = Modifier,
    icon: IconResource,
    header: String,
    title: String?,
    subtitle: String?,
    selected: Boolean,
    onClick: () -> Unit
) {

    // Header and title use the same pair of colors: primary text when selected, tertiary
    // otherwise.
    val headerColor = if (selected) {
        ThemeComposition.color.text.primary
    } else {
        ThemeComposition.color.text.tertiary
    }

    val titleColor = if (selected) {
        ThemeComposition.color.text.primary
    } else {
        ThemeComposition.color.text.tertiary
    }

    // Icon and border use the theme's primary accent when selected, and both fall back to the
    // tertiary text color, so unselected tiles look uniformly muted.
    val iconColor = if (selected) {
        ThemeComposition.color.primary
    } else {
        ThemeComposition.color.text.tertiary
    }

    val borderColor = if (selected) {
        ThemeComposition.color.primary
    } else {
        ThemeComposition.color.text.tertiary
    }

    // RoundedCornerShape(5) gives corners of 5 percent of the shorter side. Because clickable
    // comes after padding, taps in the vertical padding band of spacing.m fall outside the click
    // area, while the border wraps the whole tile.
    Column(
        modifier = modifier
            .border(1.dp, borderColor, RoundedCornerShape(5))
            .padding(vertical = ThemeComposition.spacing.m)
            .fillMaxWidth(1f)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Builds a new IconResource that keeps only the caller's drawableId and replaces its color
        // with iconColor, so any tint the caller set is dropped.
        CircleFramedIcon(
            icon = IconResource(
                icon.drawableId,
                iconColor.value
            ),
            size = ThemeComposition.sizing.icons.m
        )
        H2Text(text = header, color = headerColor)
        // The nullable title and subtitle are passed through unchanged. The subtitle gets no color
        // argument, so it looks the same whether or not the tile is selected.
        TitleText(
            text = title,
            color = titleColor,
            fontSize = ThemeComposition.sizing.text.s
        )
        SubtitleText(
            text = subtitle,
            fontSize = ThemeComposition.sizing.text.s
        )
    }
}
