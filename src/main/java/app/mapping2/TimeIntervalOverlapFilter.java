package app.mapping2;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.TimeInterval;


import java.util.function.Predicate;

/**
 * A predicate to filter appointments that overlap with a given time interval.
 * It tests if a given appointment's time interval intersects with the specified time range.
 */
public final class TimeIntervalOverlapFilter implements Predicate {
    public final int start;
    public final int end;

    // Initializes the predicate with a specific start and end time.
    public TimeIntervalOverlapFilter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    /**
     * Tests if an appointment's time interval overlaps with the interval defined in the constructor.
     * @param obj The appointment to test.
     * @return {@code true} if there is an overlap or if both intervals start or end at the same time, {@code false} otherwise.
     */
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        TimeInterval timeInterval = ((Appointment) obj).time;
        // Overlap holds when the starts match, the ends match, or either start lies strictly
        // inside the other interval.
        int appointmentStart = timeInterval.start;
        int filterStart = this.start;
        if (filterStart != appointmentStart) {
            int filterEnd = this.end;
            int appointmentEnd = timeInterval.end;
            // For a filter of 60–120, an appointment at 90–150 matches, since 90 lies inside
            // 60–120. An appointment at 120–180 does not match: intervals that only touch
            // end-to-start are not overlaps.
            if (filterEnd != appointmentEnd && ((filterStart <= appointmentStart || filterStart >= appointmentEnd) && (appointmentStart <= filterStart || appointmentStart >= filterEnd))) {
                return false;
            }
        }
        return true;
    }
}
