/*
 * Turns a Duration into display text, either as spelled-out units or as hours and minutes. FULL
 * breaks the total into years, months, weeks, days, hours, minutes and seconds, largest unit
 * first, and names each nonzero unit with localized strings. HH_MM only divides the total minutes
 * by the length of an hour.
 */
package com.telviren.mobile.android.telviren.utils.formats

import android.content.Context

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.utils.Duration

object DurationFormat {

    /**
     * FULL gives a word list such as "1 day 2 hours", and HH_MM gives a clock-style "h:mm".
     */
    enum class Style {
        FULL,
        HH_MM
    }

    @JvmStatic
    fun formatDuration(raw: Duration, style: DurationFormat.Style): String {
        return when (style) {
            DurationFormat.Style.FULL -> {
                // FULL reads its unit words and the count template from string resources through
                // the application context.
                val context: Context = App.getAppContext()!!

                // Rebuilds the value in seconds, and every later subtraction goes through
                // addAmount on this object rather than on raw.
                val duration = Duration(raw
                        .totalIn(Duration.Unit.SECOND), Duration.Unit.SECOND)


                // Each unit's count is taken after all larger units have been subtracted, so the
                // order matters. If weeks came before months, a month's worth of time would be
                // counted as weeks. For example, 90,061 seconds gives 1 day, then 3,661 seconds
                // gives 1 hour, then 61 seconds gives 1 minute, leaving 1 second.
                val years = duration.totalIn(Duration.Unit.YEAR)
                if (years > 0) {
                    duration.addAmount(-Duration(years, Duration.Unit.YEAR).totalIn(Duration.Unit.SECOND), Duration.Unit.SECOND)
                }
                val months = duration.totalIn(Duration.Unit.MONTH)
                if (months > 0) {
                    duration.addAmount(-Duration(months, Duration.Unit.MONTH).totalIn(Duration.Unit.SECOND), Duration.Unit.SECOND)
                }
                val weeks = duration.totalIn(Duration.Unit.WEEK)
                if (weeks > 0) {
                    duration.addAmount(-Duration(weeks, Duration.Unit.WEEK).totalIn(Duration.Unit.SECOND), Duration.Unit.SECOND)
                }
                val days = duration.totalIn(Duration.Unit.DAY)
                if (days > 0) {
                    duration.addAmount(-Duration(days, Duration.Unit.DAY).totalIn( Duration.Unit.SECOND), Duration.Unit.SECOND)
                }
                val hours = duration.totalIn(Duration.Unit.HOUR)
                if (hours > 0) {
                    duration.addAmount(-Duration(hours, Duration.Unit.HOUR).totalIn( Duration.Unit.SECOND), Duration.Unit.SECOND)
                }
                val minutes = duration.totalIn(Duration.Unit.MINUTE)
                if (minutes > 0) {
                    duration.addAmount(-Duration(minutes, Duration.Unit.MINUTE).totalIn( Duration.Unit.SECOND), Duration.Unit.SECOND)
                }

                // The rendering below skips every zero field, picks the singular string when a
                // count is exactly 1, and adds a space after each part. The final trim drops the
                // trailing space, so a zero duration renders as an empty string.
                val d = Duration(duration.seconds, minutes, hours, days, weeks, months, years)

                "${
                when {
                    d.years > 0 -> context.getString(R.string.time_duration, d.years, context.getString(when {
                        d.years == 1 -> R.string.time_year
                        else -> R.string.time_years
                    })) + " "
                    else -> ""
                }
                }${
                when {
                    d.months > 0 -> context.getString(R.string.time_duration, d.months, context.getString(when {
                        d.months == 1 -> R.string.time_month
                        else -> R.string.time_months
                    })) + " "
                    else -> ""
                }
                }${
                when {
                    d.weeks > 0 -> context.getString(R.string.time_duration, d.weeks, context.getString(when {
                        d.weeks == 1 -> R.string.time_week
                        else -> R.string.time_weeks
                    })) + " "
                    else -> ""
                }
                }${
                when {
                    d.days > 0 -> context.getString(R.string.time_duration, d.days, context.getString(when {
                        d.days == 1 -> R.string.time_day
                        else -> R.string.time_days
                    })) + " "
                    else -> ""
                }
                }${
                when {
                    d.hours > 0 -> context.getString(R.string.time_duration, d.hours, context.getString(when {
                        d.hours == 1 -> R.string.time_hour
                        else -> R.string.time_hours
                    })) + " "
                    else -> ""
                }
                }${
                when {
                    d.minutes > 0 -> context.getString(R.string.time_duration, d.minutes, context.getString(when {
                        d.minutes == 1 -> R.string.time_minute
                        else -> R.string.time_minutes
                    })) + " "
                    else -> ""
                }
                }${
                when {
                    d.seconds > 0 -> context.getString(R.string.time_duration, d.seconds, context.getString(when {
                        d.seconds == 1 -> R.string.time_second
                        else -> R.string.time_seconds
                    })) + " "
                    else -> ""
                }
                }".trim { it <= ' ' }
            }
            // Hours are neither capped nor padded, so 1,505 minutes gives "25:05". Only the
            // minutes get a leading zero.
            DurationFormat.Style.HH_MM -> {
                val minutesInTotal = raw.totalIn(Duration.Unit.MINUTE)
                val minutesInHour = Duration(1, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE)

                // With 60-minute hours, 125 total minutes gives 2 hours with a remainder of 5.
                val hours = minutesInTotal / minutesInHour
                val minutes = minutesInTotal % minutesInHour

                "$hours:${if (minutes < 10) "0" else ""}$minutes"
            }
        }
    }
}
