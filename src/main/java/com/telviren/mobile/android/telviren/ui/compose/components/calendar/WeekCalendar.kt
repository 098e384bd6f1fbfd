/*
 * Shows a horizontally swipeable calendar of weeks. A fixed list of week-start dates feeds a
 * pager, and the page currently shown picks the date passed to the header. Every day cell shares
 * the caller's selectedDate state, so a selection made on any page is seen by all of them.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.utils.DateUtils
import java.time.LocalDate

@Composable
fun WeekCalendar(
  selectedDate: MutableState<LocalDate>
) {
  val today = LocalDate.now()
  // Weeks on either side of the current one; the pager starts in the middle.
  val weeks = remember {
    // Holds 2081 entries (offsets -1040 through 1040 inclusive), each a week start. Index 1040 is
    // offset 0, the week containing today. Because remember has no key, the list is built on first
    // composition only.
    mutableStateOf(IntRange(-1040, 1040)
      .map { DateUtils.startOfWeek(today).plusWeeks(it.toLong()) }
    )
  }

  val weekCount = weeks.value.size
  val pagerState =
    rememberPagerState(initialPage = weekCount / 2, pageCount = { weekCount })
  val currentTabIndex = remember {
    derivedStateOf { pagerState.currentPage }
  }
  // Reads the page the pager currently shows, so the header follows swipes.
  val week = weeks.value[currentTabIndex.value]

  Column(
    verticalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.s),
    horizontalAlignment = Alignment.Start
  ) {
    CalendarHeader(currentMonth = week)
    // Composes one extra page on each side of the visible page.
    HorizontalPager(state = pagerState, beyondViewportPageCount = 1) { page ->
      CalendarWeek(weeks.value[page]) { day ->
        CalendarDay(date = day, selectedDate = selectedDate)
      }
    }
  }
}
