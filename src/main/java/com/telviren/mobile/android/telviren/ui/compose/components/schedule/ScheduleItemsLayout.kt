/*
 * Lays out a day's events as cards placed by absolute offsets on a time grid. ScheduleItemsLayout
 * first groups the events into clusters linked by overlap. buildItemLayoutSpecifications then
 * splits each cluster into side-by-side columns and gives every event a column index and a width
 * fraction. VerticalScheduleItem turns a specification and the hour scale into a size and an
 * offset in dp, and draws a ScheduleItem there. Times are handled as minutes of the day, since
 * they are compared against startHour * 60.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import kotlin.math.max

@Composable
fun ScheduleItemsLayout(
    events: List<ScheduleEvent>,
    startHour: Int,
    hourHeight: Float,
    onSelectEvent: (index: Int) -> Unit,
    modifier: Modifier = Modifier
) {

    // Group events into clusters of overlapping events
    val clusters: MutableList<MutableList<ScheduleEvent>> = mutableListOf()

    // An event joins the first cluster that holds any event it overlaps, and any other cluster it
    // overlaps is merged into that one; or else it starts a new cluster.
    for (item in events) {
        var target: MutableList<ScheduleEvent>? = null

        // Loops over a copy, so clusters can be removed from the real list during the loop.
        for (cluster in clusters.toList()) {
            for (c_item in cluster) {
                // Half-open overlap test: an event ending at 600 and one starting at 600 do not
                // overlap.
                if (item.startTime < c_item.endTime && c_item.startTime < item.endTime) {
                    if (target == null) {
                        target = cluster
                    } else {
                        // An event that overlaps a second cluster merges it into target, and the
                        // second cluster is removed by identity. An event that bridges two groups
                        // therefore joins them into one.
                        target.addAll(cluster)
                        clusters.removeAll { it === cluster }
                    }
                    break
                }
            }
        }

        if (target != null) {
            target.add(item)
        } else {
            clusters.add(mutableListOf(item))
        }
    }

    val newItems: MutableList<ItemLayoutSpecification> = mutableListOf()
    for (c in clusters) {
        newItems.addAll(buildItemLayoutSpecifications(c))
    }

    val widestItem = newItems.map { 1.0 / it.dimensionPercentage }.maxOrNull()
    max(1, widestItem?.toInt() ?: 1)

    // With hourHeight 60, each minute is 1 dp. startHour 8 gives 480, the minute drawn at the top
    // of the box.
    val hourHeightPerMinute = hourHeight / 60
    val minuteStartTime = startHour * 60

    // Inside this box, maxWidth is the width left for the cards after the start-side gutter.
    BoxWithConstraints(
        modifier = modifier
            .padding(start = 48.dp + ThemeComposition.spacing.l),
    ) {

        // Each cluster gets its own width split, so events that overlap nothing keep the full
        // width.
        for (cluster in clusters) {
            val specificationMap = buildItemLayoutSpecifications(cluster)
            specificationMap.forEach { specification ->
                VerticalScheduleItem(
                    item = specification,
                    hourHeightPerMinute = hourHeightPerMinute,
                    startTimeInMinutes = minuteStartTime,
                    containerWidth = maxWidth.value,
                    onClick = {
                        val index = events.indexOf(specification.event)
                        if (index >= 0) {
                            // indexOf returns the first equal event, so when two events are equal
                            // the first index is reported. A result of -1 is skipped.
                            onSelectEvent(index)
                        }
                    }
                )
            }
        }

    }

}

@Composable
fun VerticalScheduleItem(
    item: ItemLayoutSpecification,
    hourHeightPerMinute: Float,
    startTimeInMinutes: Int,
    containerWidth: Float,
    onClick: () -> Unit
) {

    val event = item.event
    val itemHeight =
        (event.endTime - event.startTime) * hourHeightPerMinute
    // Example: with container width 300 in a two-column cluster, width is 0.5 × 300 = 150, and
    // stackIndex 1 gives an x offset of 150.
    val itemHorizontalOffset = item.stackIndex * (item.dimensionPercentage.toFloat() * containerWidth)
    // An event from 540 to 600 with startHour 8 at 1 dp per minute gets a y offset of 60 and a
    // height of 60.
    val itemVerticalOffset =
        (event.startTime - startTimeInMinutes) * hourHeightPerMinute
    val itemWidth = item.dimensionPercentage.toFloat() * containerWidth

    // containerWidth is already a dp value, so the products are wrapped back into dp. The offset
    // comes after the size, so it moves the card without changing its measured size.
    ScheduleItem(
        modifier = Modifier
            .width(itemWidth.dp)
            .height(itemHeight.dp)
            .offset(x = itemHorizontalOffset.dp, y = itemVerticalOffset.dp)
            .shadow(15.dp)
            .clickable {
                onClick()
            },
        event = event
    )

}

// Places each event of a cluster into the first column where it overlaps nothing
fun buildItemLayoutSpecifications(
    children: List<ScheduleEvent>
): ArrayList<ItemLayoutSpecification> {
    val specifications = arrayListOf<ItemLayoutSpecification>()

    // Starting with one empty column puts the first event in column 0.
    val columns = mutableListOf(mutableListOf<ScheduleEvent>())
    items@ for (item in children) {
        var added = false
        for (i in columns.indices) {
            var intersects = false
            for (child in columns[i]) {
                if (item.startTime < child.endTime && child.startTime < item.endTime) {
                    intersects = true
                    break
                }
            }
            if (!intersects) {
                columns[i].add(item)
                added = true
                continue@items
            }
        }

        if (!added) {
            columns.add(mutableListOf(item))
        }
    }

    val columnCount = columns.size
    val rowCount = columns.maxOfOrNull { it.size } ?: throw NoSuchElementException()

    // Emits the events row by row across the columns. Example: A 540–600, B 570–630 and C 600–660
    // give columns [A, C] and [B]. The output is A(0), B(1), C(0), each 0.5 wide.
    for (i in 0..<rowCount) {
        columns.forEachIndexed { columnIndex, column ->
            if (column.size > i) {
                specifications.add(
                    ItemLayoutSpecification(
                        event = column[i],
                        stackIndex = columnIndex,
                        dimensionPercentage = 1.0 / columnCount
                    )
                )
            }
        }
    }

    return specifications
}
