/*
 * Pairs a schedule event with a stack index and a dimension percentage.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.schedule

data class ItemLayoutSpecification(
    val event: ScheduleEvent,
    val stackIndex: Int,
    val dimensionPercentage: Double,
)
