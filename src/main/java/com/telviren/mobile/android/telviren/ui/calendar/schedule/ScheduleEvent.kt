/*
 * Event shown by the schedule views: a title, ordered by its own comparison.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule

interface ScheduleEvent : Comparable<ScheduleEvent> {
    val title: String
}
