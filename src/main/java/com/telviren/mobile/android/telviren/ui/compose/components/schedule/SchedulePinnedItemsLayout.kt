/*
 * Lays out a titled group of pinned schedule rows, with a fixed-width, end-aligned heading on the
 * left and a vertical stack of SchedulePinnedItem rows beside it. Each row is clickable and
 * reports its position in events through onSelectEvent, so the caller maps that index back to its
 * own list. An empty list leaves only the heading.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun SchedulePinnedItemsLayout(
    modifier: Modifier = Modifier,
    title: String,
    events: List<SchedulePinnedEvent>,
    onSelectEvent: (index: Int) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The fixed 48 dp width lines up headings of separate groups. Vertical padding of
        // spacing.s matches the item's inner padding, so the heading sits level with the first
        // row's text.
        H3Text(
            modifier = Modifier
                .width(48.dp)
                .padding(vertical = ThemeComposition.spacing.s),
            text = title,
            fontSize = ThemeComposition.sizing.text.m,
            textAlign = TextAlign.End,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.s),
            horizontalAlignment = Alignment.Start,
        ) {
            // The index is the position in events when the list was composed, so it stays valid
            // only while the caller's list matches.
            events.forEachIndexed { index, event ->
                SchedulePinnedItem(
                    event = event,
                    modifier = Modifier.clickable { onSelectEvent(index) },
                )
            }
        }
    }
}
