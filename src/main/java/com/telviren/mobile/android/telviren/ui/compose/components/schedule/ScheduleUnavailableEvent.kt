package com.telviren.mobile.android.telviren.ui.compose.components.schedule

/**
 * A span of the day, in minutes from midnight, drawn striped as unavailable.
 */
data class ScheduleUnavailableEvent(
    val startMinute: Int,
    val endMinute: Int,
)
