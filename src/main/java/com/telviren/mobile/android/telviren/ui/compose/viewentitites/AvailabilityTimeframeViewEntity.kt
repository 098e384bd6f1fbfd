/*
 * Turns an API availability timeframe into a SchedulePinnedEvent for the schedule UI, resolving
 * its title, time text, accent color and recurrence flag in one Composable call. The strings are
 * resolved inside composition, and the colors come from the current ThemeComposition, so this must
 * be called from a Composable.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe
import com.telviren.mobile.android.telviren.ui.compose.components.schedule.SchedulePinnedEvent
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat

class AvailabilityTimeframeViewEntity(val availabilityTimeframe: AvailabilityTimeframe) {

    @Composable
    fun pinnedEvent(): SchedulePinnedEvent {
        val availabilityTimeframe = availabilityTimeframe

        val title = availabilityTimeframe.run {
            val title = this.title
            // A non-empty custom title takes priority. Otherwise the type selects a default
            // string, and any other type gets a StringResource built from no parts.
            if (!title.isNullOrEmpty()) StringResource(title)
            else when (type) {
                AvailabilityTimeframe.Type.BLOCK -> StringResource(R.string.view_entity_availability_timeframe_block_default_title)
                AvailabilityTimeframe.Type.OPEN -> StringResource(R.string.view_entity_availability_timeframe_open_default_title)
                else -> StringResource(*emptyArray<StringResource>())
            }
        }.getComposableString()

        val time = availabilityTimeframe.timeInterval.run {
            val amount = 1
            val unit = Duration.Unit.DAY
            // This threshold is one minute short of a full day and is compared with the interval's
            // start and end in minutes. With a 1440-minute day the threshold is 1439, so an
            // interval of 0 to 1439 or 0 to 1440 shows the all-day label, while 0 to 1380 shows a
            // formatted start-end range.
            val allDay = Duration(amount, unit).totalIn(Duration.Unit.MINUTE) - 1

            when {
                this.start == 0 && this.end >= allDay -> StringResource(R.string.time_all_day).getComposableString()
                else -> {
                    val style = TimeFormat.Style.SHORT
                    val start = TimeFormat.formatTimeOfDay(start, style)
                    val end = TimeFormat.formatTimeOfDay(end, style)
                    "$start - $end"
                }
            }
        }

        val color = when (availabilityTimeframe.type) {
            // Blocked time uses the orange accent and open time uses lime; any other type gets
            // Color.Unspecified.
            AvailabilityTimeframe.Type.BLOCK -> ThemeComposition.color.accent.orange
            AvailabilityTimeframe.Type.OPEN -> ThemeComposition.color.accent.lime
            else -> Color.Unspecified
        }

        // Any non-null recurringId marks the event as recurring.
        val isRecurring = availabilityTimeframe.recurringId != null

        return SchedulePinnedEvent(
            title = title,
            time = time,
            color = color,
            isRecurring = isRecurring
        )
    }
}
