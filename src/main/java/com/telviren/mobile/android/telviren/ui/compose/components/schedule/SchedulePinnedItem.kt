/*
 * Draws one pinned schedule row on the primary background. A 2 dp strip in the event's color runs
 * down the leading edge, followed by the title, a loop icon for recurring events, and the time
 * pushed to the trailing edge. The outer row takes its height from its content so the strip can
 * stretch to match it. The caller's modifier is applied to the outer row, which is how
 * SchedulePinnedItemsLayout makes the whole row, strip included, clickable.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.text.BodyText
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

@Composable
fun SchedulePinnedItem(
    event: SchedulePinnedEvent,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min sizes the row to its content's minimum intrinsic height, giving the
    // strip's fillMaxHeight a bounded height to fill instead of relying on the parent's
    // constraints.
    Row(
        modifier = modifier
            .background(
                color = ThemeComposition.color.background.primary,
                shape = RectangleShape,
            )
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
    ) {
        // Colored strip on the leading edge
        Box(
            modifier = Modifier
                .width(2.dp)
                .fillMaxHeight()
                .background(
                    color = event.color,
                    shape = RectangleShape,
                )
        )
        // Vertical padding sits on this inner row rather than the outer one, so the strip still
        // spans the full height from top to bottom.
        Row(
            modifier = Modifier
                .padding(vertical = ThemeComposition.spacing.s)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TitleText(
                modifier = Modifier
                    .padding(horizontal = ThemeComposition.spacing.l),
                text = event.title,
                fontSize = ThemeComposition.sizing.text.m,
            )
            // The 9 dp icon appears only for recurring events, directly after the title's
            // horizontal padding.
            if (event.isRecurring) {
                IconImage(
                    icon = IconResource(R.drawable.icon_bold_arrows_loop, ThemeComposition.color.text.tertiary.value),
                    size = 9.dp,
                )
            }
            // The weighted spacer takes all leftover width inside the fillMaxWidth row, which
            // pushes the time to the trailing edge however short the title is.
            Spacer(
                modifier = Modifier.weight(1f),
            )
            BodyText(
                modifier = Modifier
                    .padding(horizontal = ThemeComposition.spacing.l),
                text = event.time,
                color = ThemeComposition.color.text.tertiary,
                fontSize = ThemeComposition.sizing.text.m,
            )
        }
    }
}
