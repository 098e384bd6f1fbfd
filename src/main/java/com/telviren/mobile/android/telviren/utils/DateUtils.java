/*
 * Static date helpers built on java.time: they list stepped dates, find Sunday-to-Saturday week
 * bounds, test ranges, days and zones, and map weekdays to string resources. Methods that read the
 * current time use the system clock and default zone. The class extends the Android DateUtils, so
 * its inherited static helpers can be reached through this name too.
 */
package com.telviren.mobile.android.telviren.utils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.telviren.mobile.android.telviren.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Optional;

public abstract class DateUtils extends android.text.format.DateUtils {

    public static final int DEFAULT_OFFSET = 0;

    /**
     * Returns the dates from startDate through endDate inclusive, stepping by the duration's
     * whole-day total. A duration with a whole-day total of zero yields only startDate.
     */
    public static ArrayList<LocalDate> datesBetween(LocalDate startDate, LocalDate endDate, Duration duration) {
        ArrayList<LocalDate> dates = new ArrayList<>();
        // Without this guard a zero step would never advance the date; sub-day durations also
        // total zero days, e.g. 23 hours.
        if (duration.totalIn(Duration.Unit.DAY) == 0) {
            dates.add(startDate);
        } else {
            LocalDate date = startDate;
            // The end is inclusive, e.g. start Monday, end the next Monday, step 3 days gives
            // Monday, Thursday, Sunday; a start after the end gives an empty list.
            while (date.isBefore(endDate) || !date.isAfter(endDate)) {
                dates.add(date);
                date = date.plusDays(duration.totalIn(Duration.Unit.DAY));
            }
        }
        return dates;
    }

    @StringRes
    public static int weekdaySymbolRes(DayOfWeek day) {
        // A null day throws NullPointerException at the switch; none of the seven constants
        // reaches the default branch.
        switch (day) {
            case SUNDAY:
                return R.string.weekday_symbol_sunday;
            case MONDAY:
                return R.string.weekday_symbol_monday;
            case TUESDAY:
                return R.string.weekday_symbol_tuesday;
            case WEDNESDAY:
                return R.string.weekday_symbol_wednesday;
            case THURSDAY:
                return R.string.weekday_symbol_thursday;
            case FRIDAY:
                return R.string.weekday_symbol_friday;
            case SATURDAY:
                return R.string.weekday_symbol_saturday;
            default:
                return R.string.empty;
        }
    }

    public static LocalDate endOfWeek(LocalDate date) {
        // ISO value 6 is Saturday within the Monday-based week, so a Sunday lands on the day
        // before it and the next line moves it a week ahead; the result is the Saturday on or
        // after date.
        LocalDate week = date.with(ChronoField.DAY_OF_WEEK, 6);
        LocalDate day = week.atStartOfDay().toLocalDate();
        return day.isBefore(date) ? day.plusWeeks(1) : day;
    }

    public static LocalDateTime atMinutes(LocalDate date, int minutes) {
        // Minutes past midnight, e.g. 570 gives 09:30; values outside 0..1439 make LocalTime.of
        // throw.
        return LocalDateTime.of(date, LocalTime.of(minutes / 60, minutes % 60));
    }

    public static LocalDate startOfWeek(LocalDate date) {
        // A Sunday is returned as is; any other day goes to Monday of its ISO week and back one
        // day, so Wednesday gives the Sunday before it.
        return Optional.of(date)
                .filter(d -> d.getDayOfWeek() != DayOfWeek.SUNDAY)
                .map(d -> d.with(ChronoField.DAY_OF_WEEK, 1))
                .map(d -> d.minusDays(1))
                .map(LocalDate::atStartOfDay)
                .map(LocalDateTime::toLocalDate)
                .orElse(date);
    }

    public static boolean isPast(LocalDateTime dateTime) {
        return dateTime.isBefore(LocalDateTime.now());
    }

    public static boolean isWithinRange(LocalDate date, DateRange range) {
        // Both bounds are inclusive and a null bound is unbounded, so a range with both null
        // accepts every date.
        final boolean afterStartDate = (range.start == null || date.isEqual(range.start) || date.isAfter(range.start));
        final boolean beforeEndDate = (range.end == null || date.isEqual(range.end) || date.isBefore(range.end));
        return afterStartDate && beforeEndDate;
    }

    public static boolean isSameDay(LocalDateTime dateTime, LocalDateTime otherDateTime) {
        return dateTime.toLocalDate().equals(otherDateTime.toLocalDate());
    }

    public static boolean haveSameZoneName(ZoneId zoneOne, ZoneId zoneTwo) {
        // True only when both zones are non-null and their full US-English display names match, so
        // distinct zone IDs sharing a name count as the same.
        return Optional.ofNullable(zoneOne)
                .map(zone -> zone.getDisplayName(TextStyle.FULL, Locale.US))
                .filter(name -> Optional.ofNullable(zoneTwo)
                        .map(zone -> zone.getDisplayName(TextStyle.FULL, Locale.US))
                        .filter(otherName -> name.equals(otherName)).isPresent())
                .isPresent();
    }

    public static DateRange intersection(DateRange range, DateRange otherRange) {
        // All four bounds must be non-null. The overlap runs from the later start to the earlier
        // end, e.g. epoch days 10-20 and 15-30 give 15-20; disjoint ranges give null and touching
        // ranges give one day.
        LocalDate max = LocalDate.ofEpochDay(Math.max(range.start.toEpochDay(), otherRange.start.toEpochDay()));
        LocalDate min = LocalDate.ofEpochDay(Math.min(range.end.toEpochDay(), otherRange.end.toEpochDay()));
        return max.isAfter(min) ? null : new DateRange(max, min);
    }

    public static boolean isToday(@NonNull LocalDate date) {
        // Compares with today's date in the system default zone.
        return LocalDate.now().equals(date);
    }

    public static boolean isDateTimeToday(@NonNull LocalDateTime dateTime) {
        return isSameDay(LocalDateTime.now(), dateTime);
    }

}
