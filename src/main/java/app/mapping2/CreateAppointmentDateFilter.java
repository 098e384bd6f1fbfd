package app.mapping2;

import com.telviren.mobile.android.telviren.ui.forms.CreateAppointmentFormDialogFragment;

import java.time.LocalDate;

import java.util.List;
import java.util.function.Predicate;

/**
 * A predicate to check whether a date already has an appointment
 * overlapping the specified time interval.
 */
public final class CreateAppointmentDateFilter implements Predicate {
    /**
     * start and end are passed unchanged to TimeIntervalOverlapFilter, so they use the same units
     * as TimeInterval.start and end.
     */
    public final CreateAppointmentFormDialogFragment fragment;
    public final int start;
    public final int end;

    public CreateAppointmentDateFilter(CreateAppointmentFormDialogFragment fragment, int start, int end) {
        this.fragment = fragment;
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
     * Tests whether the given date has a conflicting appointment.
     * It first checks if appointment data exists for the date and then
     * uses a TimeIntervalOverlapFilter to find an appointment that overlaps
     * with the time interval.
     * @param obj The date to test.
     * @return {@code true} if an appointment on the date overlaps the interval,
     *         {@code false} otherwise.
     */
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        LocalDate date = (LocalDate) obj;
        // The map is read twice, once for the null test and once for the stream. An empty list
        // yields false because anyMatch on an empty stream is false.
        CreateAppointmentFormDialogFragment form = this.fragment;
        // Check if there are any appointments stored for the given date.
        if (form.appointmentsByDate.get(date) == null) {
            // A date with no entry in appointmentsByDate counts as free, not as conflicting.
            return false;
        }

        // Get the list of appointments for that date and check if any single
        // appointment meets the criteria defined by the overlap filter.
        return ((List) form.appointmentsByDate.get(date)).stream().anyMatch(new TimeIntervalOverlapFilter(this.start, this.end));
    }
}
