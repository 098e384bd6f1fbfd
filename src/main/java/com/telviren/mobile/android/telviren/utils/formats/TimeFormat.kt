/*
 * Renders minutes since midnight as a 12-hour clock time. SHORT gives "1:30pm" and omits ":00",
 * while LONG gives "1:30 PM" and always shows the minutes.
 */
package com.telviren.mobile.android.telviren.utils.formats

import com.telviren.mobile.android.telviren.utils.Duration

object TimeFormat {

    enum class Style {
        SHORT,
        LONG
    }

    @JvmStatic
    fun formatTimeOfDay(minutesInTotal: Int, style: Style): String {
        // Values outside 0 to one full day return an empty string. A full day itself wraps to 0
        // below, so it shows as midnight, "12am".
        if (minutesInTotal < 0 || minutesInTotal > Duration(1, Duration.Unit.DAY).totalIn(Duration.Unit.MINUTE)) {
            return ""
        }

        val minutes = minutesInTotal % Duration(1, Duration.Unit.DAY).totalIn( Duration.Unit.MINUTE)

        val hoursInTotal = minutes / Duration(1, Duration.Unit.HOUR).totalIn( Duration.Unit.MINUTE)
        val minutesRemaining = minutes % Duration(1, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE)

        val hourString: String
        // Hour 0 becomes 12 and hours 13 to 23 drop 12. For example, 810 minutes is hour 13, shown
        // as "1".
        when (hoursInTotal) {
            0 -> hourString = "12"
            in 1..12 -> hourString = hoursInTotal.toString()
            else -> hourString = (hoursInTotal - 12).toString()
        }
        val minuteString = if (minutesRemaining == 0) {
            if (style == Style.LONG) {
                ":00"
            } else {
                ""
            }
        } else if (minutesRemaining in 1..9) {
            ":0$minutesRemaining"
        } else {
            ":$minutesRemaining"
        }
        val suffix: String
        when (style) {
            // Noon, hour 12, is already past the cutoff, so 720 minutes gives "12pm" in SHORT and
            // "12:00 PM" in LONG.
            Style.SHORT -> suffix =
                    if (hoursInTotal < 12)
                        "am"
                    else
                        "pm"
            Style.LONG -> suffix =
                            if (hoursInTotal < 12)
                                " AM"
                            else
                                " PM"
        }
        return hourString + minuteString + suffix
    }
}
