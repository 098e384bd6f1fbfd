/*
 * Draws one tappable row of an action sheet from an ActionSheetOption: an optional icon, then a
 * column with the title and an optional subtitle. A tap first runs the onClick supplied by the
 * caller, then the option's own onClick.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.sheets.action

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun ActionSheetItem(
    modifier: Modifier = Modifier,
    option: ActionSheetOption,
    onClick: () -> Unit,
) {
    // Because clickable is applied before padding, the whole padded row is the touch target, not
    // just the text.
    Row(
        modifier =
            modifier.fillMaxWidth()
                .clickable(
                    onClick = {
                        onClick()
                        option.onClick()
                    },
                )
                .padding(
                    horizontal = ThemeComposition.spacing.l,
                    vertical = ThemeComposition.spacing.s,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Without an icon, the spacer is skipped too, so the title starts at the row's padded
        // edge.
        option.icon?.let {
            IconImage(icon = it)
            Spacer(modifier = Modifier.width(ThemeComposition.spacing.s))
        }
        // Top alignment keeps the icon level with the title when a subtitle makes the column
        // taller.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleText(
                text = option.title.getComposableString(),
            )
            // A null subtitle draws nothing; otherwise it takes its color from the theme's
            // subtitle text style.
            option.subtitle?.let {
                SubtitleText(
                    text = it.getComposableString(),
                    color = ThemeComposition.typography.textStyles.subtitle.color,
                )
            }
        }
    }
}
