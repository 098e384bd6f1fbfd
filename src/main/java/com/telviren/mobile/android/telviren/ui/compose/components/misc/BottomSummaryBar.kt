/*
 * Draws a bar topped by a divider line, with a title and optional subtitle on the left and a
 * primary button pushed to the right edge. The caller supplies the button label, its enabled state
 * and the click handler, which the button receives as its onClick. Colors, spacing and font sizes
 * come from ThemeComposition.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.misc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.components.button.PrimaryButton
import com.telviren.mobile.android.telviren.ui.compose.components.dividers.HorizontalDivider
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun BottomSummaryBar(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    action: String,
    enabled: Boolean = true,
    onAction: () -> Unit,
) {
    // The caller's modifier applies only to this outer column, which stacks the divider above the
    // row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            color = ThemeComposition.color.divider.primary
        )
        // The row fills the full width so the spacer below has leftover width to claim.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    horizontal = ThemeComposition.spacing.m,
                    vertical = ThemeComposition.spacing.s,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                TitleText(
                    text = title,
                    fontSize = ThemeComposition.typography.textStyles.title.fontSize
                )
                // A null subtitle leaves it out, so the column holds only the title, while an
                // empty string still renders SubtitleText.
                if (subtitle != null) {
                    SubtitleText(
                        text = subtitle,
                        fontSize = ThemeComposition.typography.textStyles.subtitle.fontSize
                    )
                }
            }
            // The weighted spacer takes all remaining width, so the button stays at the right edge
            // however short the text is.
            Spacer(Modifier.weight(1f))
            // Short labels still give a button at least 100 dp wide, and longer labels can widen
            // it.
            PrimaryButton(
                enabled = enabled,
                modifier = Modifier
                    .widthIn(min = 100.dp),
                text = action,
                onClick = onAction
            )
        }
    }
}
