/*
 * Stores weekly opening hours as seven arrays of TimeInterval, one per weekday, read from and
 * written back to JSON under lowercase day names. Each day's array is read as a working span plus
 * an optional break. The day getters return one interval from the first entry's start to the
 * second entry's end, and the break getters return the gap between those two entries. getInterval
 * and getDuration pick these getters by a date's weekday. split works the other way, turning a
 * span and a break into two intervals. A missing or unreadable day becomes an empty array, meaning
 * closed.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.utils.Duration;

import java.time.LocalDate;
import java.util.stream.Stream;

public class Hours extends ApiModel {
    /**
     * Each array holds the day's intervals in order. The getters read at most the first two
     * entries, and an empty array means no hours that day.
     */
    @NonNull public TimeInterval[] sunday;
    @NonNull public TimeInterval[] monday;
    @NonNull public TimeInterval[] tuesday;
    @NonNull public TimeInterval[] wednesday;
    @NonNull public TimeInterval[] thursday;
    @NonNull public TimeInterval[] friday;
    @NonNull public TimeInterval[] saturday;

    /**
     * Every day starts as an empty array, so a freshly built Hours has no null array for the
     * getters or toJson.
     */
    public Hours() {
        sunday = new TimeInterval[]{};
        monday = new TimeInterval[]{};
        tuesday = new TimeInterval[]{};
        wednesday = new TimeInterval[]{};
        thursday = new TimeInterval[]{};
        friday = new TimeInterval[]{};
        saturday = new TimeInterval[]{};
    }

    public Hours(final @NonNull JsonObject json) {
        // TimeInterval.fromJsonArray parses the entries. If the key is missing, is not an array,
        // or fromJsonArray throws, the day becomes empty instead of keeping any readable entries.
        try {
            this.sunday = TimeInterval.fromJsonArray(json.get("sunday")
                                                         .getAsJsonArray());
        } catch (Exception e) {
            this.sunday = new TimeInterval[]{};
        }

        try {
            this.monday = TimeInterval.fromJsonArray(json.get("monday")
                                                         .getAsJsonArray());
        } catch (Exception e) {
            this.monday = new TimeInterval[]{};
        }

        try {
            this.tuesday = TimeInterval.fromJsonArray(json.get("tuesday")
                                                          .getAsJsonArray());
        } catch (Exception e) {
            this.tuesday = new TimeInterval[]{};
        }

        try {
            this.wednesday = TimeInterval.fromJsonArray(json.get("wednesday")
                                                            .getAsJsonArray());
        } catch (Exception e) {
            this.wednesday = new TimeInterval[]{};
        }

        try {
            this.thursday = TimeInterval.fromJsonArray(json.get("thursday")
                                                           .getAsJsonArray());
        } catch (Exception e) {
            this.thursday = new TimeInterval[]{};
        }

        try {
            this.friday = TimeInterval.fromJsonArray(json.get("friday")
                                                         .getAsJsonArray());
        } catch (Exception e) {
            this.friday = new TimeInterval[]{};
        }

        try {
            this.saturday = TimeInterval.fromJsonArray(json.get("saturday")
                                                           .getAsJsonArray());
        } catch (Exception e) {
            this.saturday = new TimeInterval[]{};
        }
    }

    /**
     * Returns the working span for the date's weekday from the matching day getter. A split day
     * therefore comes back as one interval that also covers its break, and null means closed. The
     * default branch cannot be reached, since DayOfWeek has exactly seven values.
     */
    @Nullable public final TimeInterval getInterval(final @NonNull LocalDate date) {
        switch (date.getDayOfWeek()) {
            case SUNDAY:
                return this.getSunday();
            case MONDAY:
                return this.getMonday();
            case TUESDAY:
                return this.getTuesday();
            case WEDNESDAY:
                return this.getWednesday();
            case THURSDAY:
                return this.getThursday();
            case FRIDAY:
                return this.getFriday();
            case SATURDAY:
                return this.getSaturday();
            default:
                return null;
        }
    }

    /**
     * Computes the working time for the date's weekday as the full span minus the break, if there
     * is one.
     */
    @NonNull public final Duration getDuration(final @NonNull LocalDate date) {
        TimeInterval interval;
        TimeInterval breakInterval;

        switch (date.getDayOfWeek()) {
            case SUNDAY:
                interval = this.getSunday();
                breakInterval = this.getSundayBreak();
                break;
            case MONDAY:
                interval = this.getMonday();
                breakInterval = this.getMondayBreak();
                break;
            case TUESDAY:
                interval = this.getTuesday();
                breakInterval = this.getTuesdayBreak();
                break;
            case WEDNESDAY:
                interval = this.getWednesday();
                breakInterval = this.getWednesdayBreak();
                break;
            case THURSDAY:
                interval = this.getThursday();
                breakInterval = this.getThursdayBreak();
                break;
            case FRIDAY:
                interval = this.getFriday();
                breakInterval = this.getFridayBreak();
                break;
            case SATURDAY:
                interval = this.getSaturday();
                breakInterval = this.getSaturdayBreak();
                break;
            default:
                interval = null;
                breakInterval = null;
                break;
        }

        // A closed day with no intervals has zero duration.
        if (interval == null) {
            return Duration.zero();
        }

        Duration duration = interval.toDuration();

        // The break is subtracted unit by unit on the Duration fields, with no carrying between
        // units, so the result depends on how toDuration splits each interval. For example, a span
        // with hours 8 and a break with hours 1 leaves hours 7. Without a break, the span's
        // duration is returned unchanged.
        if (breakInterval != null) {
            final Duration breakDuration = breakInterval.toDuration();
            duration.years -= breakDuration.years;
            duration.months -= breakDuration.months;
            duration.weeks -= breakDuration.weeks;
            duration.days -= breakDuration.days;
            duration.hours -= breakDuration.hours;
            duration.minutes -= breakDuration.minutes;
            duration.seconds -= breakDuration.seconds;
        }

        return duration;
    }

    /**
     * Zero entries give null and one entry is returned as is. Two or more give a span from entry
     * 0's start to entry 1's end, so [09:00–12:00, 13:00–17:00] becomes 09:00–17:00. Entries after
     * the second are ignored.
     */
    @Nullable public final TimeInterval getSunday() {
        return this.sunday.length == 0 ? null : this.sunday.length == 1
                                                ? this.sunday[0] : new TimeInterval(this.sunday[0].start, this.sunday[1].end);
    }

    /**
     * The break runs from entry 0's end to entry 1's start, 12:00–13:00 in the example above. It
     * exists only when there are two or more entries.
     */
    @Nullable public final TimeInterval getSundayBreak() {
        return this.sunday.length > 1 ? new TimeInterval(this.sunday[0].end, this.sunday[1].start) : null;
    }

    /**
     * Applies the same span rule as getSunday to Monday's array.
     */
    @Nullable public final TimeInterval getMonday() {
        return this.monday.length == 0 ? null : this.monday.length == 1
                                                ? this.monday[0] : new TimeInterval(this.monday[0].start, this.monday[1].end);
    }

    /**
     * Applies the same break rule as getSundayBreak to Monday's array.
     */
    @Nullable public final TimeInterval getMondayBreak() {
        return this.monday.length > 1 ? new TimeInterval(this.monday[0].end, this.monday[1].start) : null;
    }

    @Nullable public final TimeInterval getTuesday() {
        return this.tuesday.length == 0 ? null : this.tuesday.length == 1
                                                 ? this.tuesday[0] : new TimeInterval(this.tuesday[0].start, this.tuesday[1].end);
    }

    @Nullable public final TimeInterval getTuesdayBreak() {
        return this.tuesday.length > 1 ? new TimeInterval(this.tuesday[0].end, this.tuesday[1].start) : null;
    }

    @Nullable public final TimeInterval getWednesday() {
        return this.wednesday.length == 0 ? null : this.wednesday.length == 1
                                                   ? this.wednesday[0] : new TimeInterval(this.wednesday[0].start, this.wednesday[1].end);
    }

    @Nullable public final TimeInterval getWednesdayBreak() {
        return this.wednesday.length > 1 ? new TimeInterval(this.wednesday[0].end, this.wednesday[1].start) : null;
    }

    @Nullable public final TimeInterval getThursday() {
        return this.thursday.length == 0 ? null : this.thursday.length == 1
                                                   ? this.thursday[0] : new TimeInterval(this.thursday[0].start, this.thursday[1].end);
    }

    @Nullable public final TimeInterval getThursdayBreak() {
        return this.thursday.length > 1 ? new TimeInterval(this.thursday[0].end, this.thursday[1].start) : null;
    }

    @Nullable public final TimeInterval getFriday() {
        return this.friday.length == 0 ? null : this.friday.length == 1
                                                 ? this.friday[0] : new TimeInterval(this.friday[0].start, this.friday[1].end);
    }

    @Nullable public final TimeInterval getFridayBreak() {
        return this.friday.length > 1 ? new TimeInterval(this.friday[0].end, this.friday[1].start) : null;
    }

    @Nullable public final TimeInterval getSaturday() {
        return this.saturday.length == 0 ? null : this.saturday.length == 1
                                                   ? this.saturday[0] : new TimeInterval(this.saturday[0].start, this.saturday[1].end);
    }

    @Nullable public final TimeInterval getSaturdayBreak() {
        return this.saturday.length > 1 ? new TimeInterval(this.saturday[0].end, this.saturday[1].start) : null;
    }

    /**
     * Writes every day under its lowercase name, the same keys the JSON constructor reads, with
     * one start/end object per stored entry. All entries are kept, not just the first two, and a
     * closed day is written as an empty array.
     */
    public final JsonElement toJson() {
        final JsonObject json = new JsonObject();

        // Sunday
        final JsonArray sundayIntervals = new JsonArray();

        // Stream.of over an array streams its elements in order, which keeps the entry order that
        // the day and break getters rely on.
        Stream.of(this.sunday)
              .forEach(interval -> {
                  final JsonObject intervalJson = new JsonObject();
                  intervalJson.addProperty("start", interval.start);
                  intervalJson.addProperty("end", interval.end);
                  sundayIntervals.add(intervalJson);
              });

        json.add("sunday", sundayIntervals);

        // Monday
        final JsonArray mondayIntervals = new JsonArray();

        Stream.of(this.monday)
              .forEach(interval -> {
                  final JsonObject intervalJson = new JsonObject();
                  intervalJson.addProperty("start", interval.start);
                  intervalJson.addProperty("end", interval.end);
                  mondayIntervals.add(intervalJson);
              });

        json.add("monday", mondayIntervals);

        // Tuesday
        final JsonArray tuesdayIntervals = new JsonArray();

        Stream.of(this.tuesday)
              .forEach(interval -> {
                  final JsonObject intervalJson = new JsonObject();
                  intervalJson.addProperty("start", interval.start);
                  intervalJson.addProperty("end", interval.end);
                  tuesdayIntervals.add(intervalJson);
              });

        json.add("tuesday", tuesdayIntervals);

        // Wednesday
        final JsonArray wednesdayIntervals = new JsonArray();

        Stream.of(this.wednesday)
              .forEach(interval -> {
                  final JsonObject intervalJson = new JsonObject();
                  intervalJson.addProperty("start", interval.start);
                  intervalJson.addProperty("end", interval.end);
                  wednesdayIntervals.add(intervalJson);
              });

        json.add("wednesday", wednesdayIntervals);

        // Thursday
        final JsonArray thursdayIntervals = new JsonArray();

        Stream.of(this.thursday)
              .forEach(interval -> {
                  final JsonObject intervalJson = new JsonObject();
                  intervalJson.addProperty("start", interval.start);
                  intervalJson.addProperty("end", interval.end);
                  thursdayIntervals.add(intervalJson);
              });

        json.add("thursday", thursdayIntervals);

        // Friday
        final JsonArray fridayIntervals = new JsonArray();

        Stream.of(this.friday)
              .forEach(interval -> {
                  final JsonObject intervalJson = new JsonObject();
                  intervalJson.addProperty("start", interval.start);
                  intervalJson.addProperty("end", interval.end);
                  fridayIntervals.add(intervalJson);
              });

        json.add("friday", fridayIntervals);

        // Saturday
        final JsonArray saturdayIntervals = new JsonArray();

        Stream.of(this.saturday)
              .forEach(interval -> {
                  final JsonObject intervalJson = new JsonObject();
                  intervalJson.addProperty("start", interval.start);
                  intervalJson.addProperty("end", interval.end);
                  saturdayIntervals.add(intervalJson);
              });

        json.add("saturday", saturdayIntervals);

        return json;
    }

    /**
     * Reverses a day getter paired with its break getter: a span and a break become the intervals
     * before and after the break. For example, 09:00–17:00 with a 12:00–13:00 break gives
     * [09:00–12:00, 13:00–17:00]. A null span gives an empty array, and a null break gives the
     * span alone.
     */
    @NonNull public static TimeInterval[] split(final @Nullable TimeInterval interval,
                                                final @Nullable TimeInterval remove) {
        if (interval == null) {
            return new TimeInterval[]{};
        }

        if (remove == null) {
            return new TimeInterval[]{interval};
        }

        TimeInterval first = new TimeInterval(interval.start, remove.start);
        TimeInterval second = new TimeInterval(remove.end, interval.end);

        return new TimeInterval[]{first, second};
    }

    /**
     * Each of these lines holds a pair of aliases for one day's span and break getters.
     */
    @Nullable public final TimeInterval getSundayHours() { return getSunday(); } @Nullable public final TimeInterval getSundayBreakHours() { return getSundayBreak(); }
    @Nullable public final TimeInterval getMondayHours() { return getMonday(); } @Nullable public final TimeInterval getMondayBreakHours() { return getMondayBreak(); }
    @Nullable public final TimeInterval getTuesdayHours() { return getTuesday(); } @Nullable public final TimeInterval getTuesdayBreakHours() { return getTuesdayBreak(); }
    @Nullable public final TimeInterval getWednesdayHours() { return getWednesday(); } @Nullable public final TimeInterval getWednesdayBreakHours() { return getWednesdayBreak(); }
    @Nullable public final TimeInterval getThursdayHours() { return getThursday(); } @Nullable public final TimeInterval getThursdayBreakHours() { return getThursdayBreak(); }
    @Nullable public final TimeInterval getFridayHours() { return getFriday(); } @Nullable public final TimeInterval getFridayBreakHours() { return getFridayBreak(); }
    @Nullable public final TimeInterval getSaturdayHours() { return getSaturday(); } @Nullable public final TimeInterval getSaturdayBreakHours() { return getSaturdayBreak(); }
}
