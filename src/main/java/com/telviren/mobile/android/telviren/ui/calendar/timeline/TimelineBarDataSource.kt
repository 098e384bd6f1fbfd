/*
 * Supplies the minute range and the event list that TimelineBar draws.
 */
package com.telviren.mobile.android.telviren.ui.calendar.timeline

import com.telviren.mobile.android.telviren.ui.calendar.schedule.ScheduleEvent

interface TimelineBarDataSource {

    val startMinutes: Int
    val endMinutes: Int
    val events: List<ScheduleEvent>

}
