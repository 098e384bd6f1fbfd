/*
 * Keeps a duration as separate, uncarried counts per unit, which can be summed unit by unit and
 * converted to an approximate total in any one unit. totalIn drives the conversions, equality and
 * hashing, so two durations are equal when their totals in seconds match, however the amounts are
 * split. Text output is delegated to DurationFormat.
 */
package com.telviren.mobile.android.telviren.utils;

import com.telviren.mobile.android.telviren.utils.formats.DurationFormat;

import java.io.Serializable;

public class Duration implements Serializable {

    /**
     * Public and mutable; the constructors and addAmount only add to these, never carry over, so
     * 90 seconds stays 90 seconds.
     */
    public int seconds = 0;
    public int minutes = 0;
    public int hours   = 0;
    public int days    = 0;
    public int weeks   = 0;
    public int months  = 0;
    public int years   = 0;

    public Duration(int seconds, int minutes, int hours, int days, int weeks, int months, int years) {
        this.addAmount(seconds, Unit.SECOND);
        this.addAmount(minutes, Unit.MINUTE);
        this.addAmount(hours, Unit.HOUR);
        this.addAmount(days, Unit.DAY);
        this.addAmount(weeks, Unit.WEEK);
        this.addAmount(months, Unit.MONTH);
        this.addAmount(years, Unit.YEAR);
    }

    public Duration(int amount, Unit unit) {
        this.addAmount(amount, unit);
    }

    /**
     * Field-by-field sum with no carrying; both inputs are left unchanged.
     */
    public static Duration add(Duration durationOne, Duration durationTwo) {
        return new Duration(durationOne.seconds + durationTwo.seconds,
                            durationOne.minutes + durationTwo.minutes,
                            durationOne.hours + durationTwo.hours,
                            durationOne.days + durationTwo.days,
                            durationOne.weeks + durationTwo.weeks,
                            durationOne.months + durationTwo.months,
                            durationOne.years + durationTwo.years);
    }

    public static Duration zero() {
        return new Duration(0, Unit.SECOND);
    }

    /**
     * Negative amounts subtract; a null unit matches no branch and changes nothing.
     */
    public final void addAmount(int amount, Unit unit) {
        if (unit == Unit.SECOND) {
            this.seconds += amount;
        } else if (unit == Unit.MINUTE) {
            this.minutes += amount;
        } else if (unit == Unit.HOUR) {
            this.hours += amount;
        } else if (unit == Unit.DAY) {
            this.days += amount;
        } else if (unit == Unit.WEEK) {
            this.weeks += amount;
        } else if (unit == Unit.MONTH) {
            this.months += amount;
        } else if (unit == Unit.YEAR) {
            this.years += amount;
        }
    }

    public final boolean isZero() {
        return (this.seconds == 0 && this.minutes == 0 && this.hours == 0 && this.days == 0 && this.weeks == 0 && this.months == 0 && this.years == 0);
    }

    public final int totalIn(Unit unit) {
        /*
         * Approximation
         */
        int months = this.days + (int) (this.months * 30.416666666666668);
        if (unit == Unit.SECOND) {
            // Years count as 365 days; the int sum wraps past Integer.MAX_VALUE, which about 68
            // years in seconds already reaches.
            final int result = this.seconds + (this.minutes * 60) + (months * 86400) + (this.hours * 3600) + (this.weeks * 604800);
            return result + this.years * 31536000;
        }
        if (unit == Unit.MINUTE) {
            // Smaller units are cut by integer division, e.g. 90 seconds add 1 minute and 59
            // seconds add nothing.
            final int result = this.minutes + (this.seconds / 60) + (months * 1440) + (this.hours * 60) + (this.weeks * 10080);
            return result + this.years * 525600;
        }
        if (unit == Unit.HOUR) {
            final int result = this.hours + ((this.minutes + (this.seconds / 60)) / 60) + (months * 24) + (this.weeks * 168);
            return result + this.years * 8760;
        }
        if (unit == Unit.DAY) {
            // e.g. 1 week and 30 hours give 7 + 1 = 8 days.
            final int result = months + ((this.hours + ((this.minutes + (this.seconds / 60)) / 60)) / 24) + (this.weeks * 7);
            return result + this.years * 365;
        }
        if (unit == Unit.WEEK) {
            // e.g. 13 days give 1 week; years add 52 weeks each.
            final int result = this.weeks + (((this.hours + ((this.minutes + (this.seconds / 60)) / 60)) / 24) + months) / 7;
            return result + this.years * 52;
        }
        if (unit == Unit.MONTH) {
            // Scales the day total plus one, e.g. 30 days give 31 * 0.0328... = 1.01, truncated to
            // 1, and 365 days give 12.
            return (int) ((totalIn(Unit.DAY) + 1) * 0.03287671232876712);
        }
        if (unit == Unit.YEAR) {
            // e.g. 400 days give 1 year.
            return this.years + ((this.hours + ((this.minutes + (this.seconds / 60)) / 60)) / 24 + months + (this.weeks * 7)) / 365;
        }
        // Reached only for a null unit, since every constant has a branch above.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Duration duration = (Duration) o;
        // e.g. 1 minute equals 60 seconds and 1 month equals 30 days.
        return totalIn(Unit.SECOND) == duration.totalIn(Unit.SECOND);
    }

    @Override
    public final int hashCode() {
        // Uses the same seconds total as equals, so equal durations hash alike.
        return totalIn(Unit.SECOND);
    }

    @Override
    public final String toString() {
        return DurationFormat.formatDuration(this, DurationFormat.Style.FULL);
    }

    public enum Unit {
        SECOND,
        MINUTE,
        HOUR,
        DAY,
        WEEK,
        MONTH,
        YEAR
    }


    public final int inUnit(Unit unit) { return totalIn(unit); }
}
