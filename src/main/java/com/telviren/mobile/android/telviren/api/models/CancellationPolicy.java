/*
 * Holds a cancellation fee and a cut-off period in minutes read from JSON, with both defaulting to
 * zero. It also compares a given moment with the cut-off computed from an appointment's start time
 * and time zone.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.utils.Duration;

import java.time.ZonedDateTime;

public class CancellationPolicy extends ApiModel {
    public double fee;
    @NonNull public Duration cutOff;

    /**
     * cutOff stays null here, and both check methods dereference it, so it must be assigned before
     * they are called.
     */
    public CancellationPolicy() {
    }

    public CancellationPolicy(final @NonNull JsonObject json) {
        try {
            this.fee = json.get("fee")
                           .getAsDouble();
        } catch (Exception exception) {
            this.fee = 0;
        }

        try {
            this.cutOff = new Duration(json.get("cutOff")
                                           .getAsInt(),
                                       Duration.Unit.MINUTE);
        } catch (Exception exception) {
            this.cutOff = Duration.zero();
        }
    }

    /**
     * With a zero cut-off the result is true for any moment. Otherwise the cut-off is the
     * appointment's start, placed in its time zone, minus cutOff minutes. For example, a 14:00
     * start with a 120-minute cut-off gives 12:00, so the result is true from 12:00 on and false
     * before.
     */
    public final boolean allowsCancellation(final @NonNull ZonedDateTime dateTime,
                                            final @NonNull Appointment appointment) {
        if (this.cutOff.isZero()) {
            return true;
        }

        final ZonedDateTime cutOffTime =
                appointment.startTime.atZone(appointment.timeZone)
                                     .minusMinutes(this.cutOff.totalIn(Duration.Unit.MINUTE));

        return dateTime.isAfter(cutOffTime) ||
               dateTime.isEqual(cutOffTime);
    }

    /** True when there is a cut-off and dateTime is at or after it. */
    public final boolean isPastCutOff(final @NonNull ZonedDateTime dateTime, final @NonNull Appointment appointment) {
        return !this.cutOff.isZero() && allowsCancellation(dateTime, appointment);
    }
}
