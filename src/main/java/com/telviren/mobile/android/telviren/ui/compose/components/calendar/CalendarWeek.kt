/*
 * Lays out seven equal-width, centered cells in a full-width row. Each cell's content comes from
 * dayProvider, which receives the week's start date plus 0 to 6 days.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import java.time.LocalDate

@Composable
fun CalendarWeek(week: LocalDate, dayProvider: @Composable (LocalDate) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        (0..6).forEach { day ->
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // plusDays crosses month ends, so a week starting on the 30th of a 30-day month
                // yields the 30th, then the 1st to 6th of the next month.
                dayProvider.invoke(week.plusDays(day.toLong()))
            }
        }
    }
}
