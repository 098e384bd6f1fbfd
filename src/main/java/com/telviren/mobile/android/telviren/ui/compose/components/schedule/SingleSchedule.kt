/*
 * Lays out one day as a column. Each pinned section is added only when its list has items. Below
 * them sits one scrolling box. Inside it, the time grid, the unavailable spans, the timed
 * appointments and the current-time marker are stacked in that order. Every layer gets the same
 * hour values, so the layers line up.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R

/**
 * The grid runs over the whole day, from hour 0 to hour 24. Each layer inside the box takes these
 * constants, so changing one moves all the layers together.
 */
private const val START_HOUR = 0
private const val END_HOUR = 24
/**
 * This is the height of one hour in the layouts' units. The same value is passed to every layer in
 * the box.
 */
private const val HOUR_HEIGHT = 64f

/**
 * One day's schedule: the pinned rows (all-day appointments, blocked and open timeframes) above a
 * scrolling time grid with the unavailable spans, the timed appointments and the current time.
 * Each index handed to a callback is a position within its own list.
 */
@Composable
fun SingleSchedule(
    allDayEvents: List<SchedulePinnedEvent>,
    blockedEvents: List<SchedulePinnedEvent>,
    openEvents: List<SchedulePinnedEvent>,
    unavailableEvents: List<ScheduleUnavailableEvent>,
    events: List<ScheduleEvent>,
    onSelectSchedule: () -> Unit,
    onSelectAllDayEvent: (index: Int) -> Unit,
    onSelectOpenEvent: (index: Int) -> Unit,
    onSelectBlockEvent: (index: Int) -> Unit,
    onSelectEvent: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The pinned sections sit outside the scrolling box, so they stay visible while the time grid
    // scrolls.
    Column(modifier = modifier) {
        // An empty list drops the whole section, header included, rather than showing a title with
        // no rows.
        if (allDayEvents.isNotEmpty()) {
            SchedulePinnedItemsLayout(
                title = stringResource(R.string.time_all_day),
                events = allDayEvents,
                onSelectEvent = onSelectAllDayEvent,
            )
        }
        if (blockedEvents.isNotEmpty()) {
            SchedulePinnedItemsLayout(
                title = stringResource(R.string.module_barber_schedule_action_sheet_item_title_block_timeframe),
                events = blockedEvents,
                onSelectEvent = onSelectBlockEvent,
            )
        }
        if (openEvents.isNotEmpty()) {
            SchedulePinnedItemsLayout(
                title = stringResource(R.string.module_barber_schedule_action_sheet_item_title_open_timeframe),
                events = openEvents,
                onSelectEvent = onSelectOpenEvent,
            )
        }
        // Clickable comes after verticalScroll in the chain, so onSelectSchedule covers the full
        // scrolled content and not just the visible window.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .clickable(onClick = onSelectSchedule)
        ) {
            ScheduleTimeGrid(startHour = START_HOUR, endHour = END_HOUR, hourHeight = HOUR_HEIGHT)
            ScheduleUnavailableItemLayout(
                events = unavailableEvents,
                startHour = START_HOUR,
                endHour = END_HOUR,
                hourHeight = HOUR_HEIGHT,
            )
            ScheduleItemsLayout(
                events = events,
                startHour = START_HOUR,
                hourHeight = HOUR_HEIGHT,
                onSelectEvent = onSelectEvent,
            )
            // This is the last child of the Box, so the marker draws on top of the grid and the
            // appointments.
            ScheduleCurrentTimeMarker(startHour = START_HOUR, endHour = END_HOUR, dayHeight = HOUR_HEIGHT)
        }
    }
}
