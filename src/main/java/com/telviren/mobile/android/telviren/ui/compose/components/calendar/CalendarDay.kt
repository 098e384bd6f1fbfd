/*
 * Draws one tappable circular day cell showing the day-of-month number, and writes its date into
 * the shared selectedDate state when tapped. Colors come from ThemeComposition by three states in
 * priority order: selected, today, then any other day. Because selection is read from the same
 * state the tap writes, both the tapped cell and the previously selected cell recolor on the next
 * recomposition.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

import java.time.LocalDate

@Composable
fun CalendarDay(date: LocalDate, selectedDate: MutableState<LocalDate>) {
    val isSelected = selectedDate.value == date
    val backgroundColor = if (isSelected) {
        ThemeComposition.color.primary
    } else {
        // Today is highlighted only when it is not selected, so a selected today takes the
        // selected colors instead.
        if (date == LocalDate.now()) {
            ThemeComposition.color.background.secondary
        } else {
            Color.Transparent
        }
    }

    val textColor = if (isSelected) {
        ThemeComposition.button.primary.contentColor
    } else {
        if (date == LocalDate.now()) {
            ThemeComposition.color.primary
        } else {
            ThemeComposition.color.text.secondary
        }
    }

    val modifier = Modifier
        .width(30.dp)
        .height(30.dp)
        .background(backgroundColor, CircleShape)
        .clickable { selectedDate.value = date }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        H3Text(
            text = date.dayOfMonth.toString(),
            color = textColor,
            fontSize = ThemeComposition.typography.textStyles.body.fontSize
        )
    }
}
