/*
 * Carries what one pinned schedule row displays, including its accent strip color.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.schedule

import androidx.compose.ui.graphics.Color

data class SchedulePinnedEvent(
    val title: String,
    val time: String?,
    val color: Color,
    val isRecurring: Boolean,
)
