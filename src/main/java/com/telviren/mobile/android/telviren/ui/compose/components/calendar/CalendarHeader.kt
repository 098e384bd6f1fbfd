/*
 * Renders the calendar title and a row of seven weekday labels, stacked with theme spacing between
 * them. Two equal-weight spacers center the title. Each weekday label takes an equal share of the
 * full width, so its column matches the width of a cell in a seven-cell week row.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

import java.time.LocalDate
import java.util.Locale

@Composable
fun CalendarHeader(currentMonth: LocalDate) {
    // Labels run from Sunday to Saturday, so they line up with CalendarWeek cells only when the
    // week start passed there is a Sunday.
    val weekdays = listOf(
        stringResource(id = R.string.weekday_abbreviation_sunday),
        stringResource(id = R.string.weekday_abbreviation_monday),
        stringResource(id = R.string.weekday_abbreviation_tuesday),
        stringResource(id = R.string.weekday_abbreviation_wednesday),
        stringResource(id = R.string.weekday_abbreviation_thursday),
        stringResource(id = R.string.weekday_abbreviation_friday),
        stringResource(id = R.string.weekday_abbreviation_saturday)
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.m),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.weight(1f))
            // The Month enum constant name is used, so the month shows in uppercase English
            // whatever the locale, unlike the resource-based weekday labels; the day of
            // currentMonth is ignored.
            H2Text(text = "${currentMonth.month.name} ${currentMonth.year}")
            Spacer(modifier = Modifier.weight(1f))
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Labels are uppercased with the device's default locale.
            weekdays.forEach { day ->
                H3Text(
                    modifier = Modifier.weight(1f),
                    text = day.uppercase(Locale.getDefault()),
                    fontSize = ThemeComposition.typography.textStyles.subtitle.fontSize,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
