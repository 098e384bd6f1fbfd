/*
 * Draws a marker for the current time of day on a schedule that runs from startHour to endHour,
 * placed by a vertical offset. A coroutine refreshes the remembered time at each minute boundary,
 * which recomposes the marker. The marker shows only when that time is today and inside the hour
 * range. Its offset is then corrected by half its measured height so that it is centred on the
 * current minute.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.components.dividers.HorizontalDivider
import com.telviren.mobile.android.telviren.ui.compose.components.text.PillText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun ScheduleCurrentTimeMarker(
    startHour: Int,
    endHour: Int,
    dayHeight: Float,
    modifier: Modifier = Modifier,
) {
    // Held in state so that each refresh from the loop below recomposes the marker.
    var currentTime = remember { mutableStateOf(LocalDateTime.now()) }

    // Refresh the current time at the start of every minute.
    LaunchedEffect(Unit) {
        while (isActive) {
            currentTime.value = LocalDateTime.now()
            val nextMinute: LocalDateTime =
                currentTime.value.plusMinutes(1).truncatedTo(ChronoUnit.MINUTES)

            // Seconds until the next whole minute: at 10:15:42 this is 18, because toEpochSecond
            // drops the fraction of a second. Both ends use UTC, so only the gap between them
            // matters.
            val delaySeconds =
                nextMinute.toEpochSecond(ZoneOffset.UTC) - currentTime.value.toEpochSecond(
                    ZoneOffset.UTC
                )

            delay(delaySeconds * 1000)
        }
    }

    // The end hour is exclusive, so with endHour 18 the marker disappears at 18:00.
    if (DateUtils.isDateTimeToday(currentTime.value) &&
        currentTime.value.hour in startHour..<endHour
    ) {
        val currentMinute = currentTime.value.hour * 60 + currentTime.value.minute
        val density = LocalDensity.current
        val currentTimeLineHeightOffsetPx = remember { mutableStateOf(0.dp) }

        // dayHeight is used as the dp for one hour. With startHour 8, a time of 9:30 and dayHeight
        // 60, the offset is 90 × 1 = 90 dp.
        val hostOffsetDps = (currentMinute - (startHour * 60)) * (dayHeight / 60)

        Box(
            modifier
                .offset(y = hostOffsetDps.dp - currentTimeLineHeightOffsetPx.value)
                .onGloballyPositioned {
                    // Starts at 0 and settles after the first layout pass, so the marker's centre
                    // ends up on the minute.
                    currentTimeLineHeightOffsetPx.value = with(density) { it.size.height.toDp() / 2 }
                },
        ) {
            val timeText = TimeFormat.formatTimeOfDay(currentMinute, TimeFormat.Style.SHORT)

            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PillText(
                    text = timeText,
                    backgroundColor = ThemeComposition.color.primary,
                )

                HorizontalDivider(
                    color = ThemeComposition.color.primary,
                )
            }
        }
    }
}
