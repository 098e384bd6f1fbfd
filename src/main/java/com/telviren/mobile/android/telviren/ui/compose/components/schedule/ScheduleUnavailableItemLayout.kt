/*
 * Draws striped blocks over the unavailable periods, laid out to line up with the hour grid from
 * ScheduleTimeGrid. Events are merged where they overlap or touch, then clamped to the visible
 * hour window. The remaining minute ranges are converted to dp offsets and heights using
 * hourHeight.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.schedule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.components.misc.Stripes
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun ScheduleUnavailableItemLayout(
    events: List<ScheduleUnavailableEvent>,
    startHour: Int,
    endHour: Int,
    hourHeight: Float,
    modifier: Modifier = Modifier
) {
    // At hourHeight 60, this is 1dp per minute.
    val pixelsPerMinute = hourHeight / 60f
    val startMinute = startHour * 60
    val endMinute = endHour * 60

    // Overlapping or touching events are merged into a single block.
    val merged = if (events.size > 1) {
        events
            .sortedBy { it.startMinute }
            .fold(mutableListOf<ScheduleUnavailableEvent>()) { acc, item ->
                val last = acc.lastOrNull()
                // Sorting first means only the last merged block can reach the next item. The
                // strict comparison also merges touching events, so [60,120] and [120,180] become
                // [60,180].
                if (last == null || last.endMinute < item.startMinute) {
                    acc.add(item)
                } else {
                    // maxOf keeps the longer end when one event contains the next. For example,
                    // [60,240] and [90,120] stay [60,240].
                    acc[acc.lastIndex] =
                        ScheduleUnavailableEvent(last.startMinute, maxOf(last.endMinute, item.endMinute))
                }
                acc
            }
    } else {
        // An empty list or a single event needs no merging and is used as is.
        events
    }

    // The start padding skips the 48dp label column plus spacing, so the stripes begin near where
    // the dividers do.
    BoxWithConstraints(
        modifier = modifier.padding(start = (ThemeComposition.spacing.s + 48.dp))
    ) {
        merged.forEach { event ->
            val start = maxOf(event.startMinute, startMinute).toFloat()
            // Each event is clamped to the visible window. With startHour 8, an event from 420 to
            // 540 is drawn from minute 480.
            val end = minOf(event.endMinute, endMinute).toFloat()

            Box(
                modifier = Modifier
                    .offset(x = 0.dp, y = ((start - startMinute) * pixelsPerMinute).dp)
                    .size(
                        width = maxWidth,
                        height = ((end - start) * pixelsPerMinute).dp
                    )
                    .clipToBounds()
            ) {
                // The stripes are clipped to the block's bounds by clipToBounds above.
                Stripes()
            }
        }
    }
}
