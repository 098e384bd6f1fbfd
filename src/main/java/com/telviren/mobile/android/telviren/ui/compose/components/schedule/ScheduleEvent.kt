package com.telviren.mobile.android.telviren.ui.compose.components.schedule

import androidx.compose.ui.graphics.Color
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

/**
 * Represents a calendar event.
 */
data class ScheduleEvent(
    val title: String,
    val description: String,
    val startTime: Int,
    val endTime: Int,
    val status: StringResource,
    val statusColor: Color,
    val isRecurring: Boolean,
)
