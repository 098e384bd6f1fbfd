/*
 * Draws a vertical column of hour labels, each followed by a horizontal divider, for the hours
 * from startHour through endHour. Each label is a row of fixed-width text plus a divider. A custom
 * MeasurePolicy stacks these rows one hour apart and centers each row on its hour line. hourHeight
 * is the number of dp per hour.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat
import java.util.Locale

@Composable
fun ScheduleTimeGrid(
    startHour: Int,
    endHour: Int,
    hourHeight: Float,
    modifier: Modifier = Modifier
) {
    val density: Density = LocalDensity.current

    // The range is inclusive, so there are endHour - startHour + 1 labels. For example, 8..12
    // gives five labels. Each hour is passed to the formatter as minutes of the day.
    val labels = (startHour..endHour).map { hour ->
        TimeFormat.formatTimeOfDay(hour * 60, TimeFormat.Style.SHORT).uppercase(Locale.ROOT)
    }

    val slotHeight = with(density) { hourHeight.dp.roundToPx() }
    // The grid height spans only the gaps between hours. For example, hours 8 to 12 with
    // hourHeight 60 give 240dp. Because rows are centered on their lines, half of the first and
    // last rows falls outside this height.
    val gridHeight = with(density) { ((endHour - startHour) * hourHeight).dp.roundToPx() }

    val measurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // Children are measured with the incoming constraints unchanged. There is one child
            // per label, so the index of each child matches its hour offset.
            val placeables = measurables.map { it.measure(constraints) }
            return layout(constraints.maxWidth, gridHeight) {
                // Each label row is vertically centered on its hour line.
                placeables.forEachIndexed { index, placeable ->
                    val y = index * slotHeight - (placeable.height / 2)
                    // The first row gets a negative y. For example, a 20px-tall row at index 0 is
                    // placed at y = -10, so its center sits on the top edge.
                    placeable.place(0, y)
                }
            }
        }
    }

    Layout(
        modifier = modifier,
        measurePolicy = measurePolicy,
        content = {
            labels.forEach { label ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The fixed 48dp end-aligned label makes every divider start at the same x.
                    // ScheduleUnavailableItemLayout pads by the same 48dp so its blocks line up
                    // with the dividers.
                    H3Text(
                        modifier = Modifier.width(48.dp),
                        text = label,
                        color = ThemeComposition.color.text.secondary,
                        fontSize = ThemeComposition.typography.textStyles.h3.fontSize,
                        textAlign = TextAlign.End
                    )

                    // The divider fills the width left in the row after the label and the 8dp
                    // spacing.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth(fraction = 1f)
                            .height(1.dp),
                        color = ThemeComposition.color.divider.primary
                    )
                }
            }
        }
    )
}
