/*
 * Tests whether a LocalDate cannot be booked on the held fragment. A date counts as unavailable
 * when the fragment has no Availability for it. It also counts as unavailable when that
 * availability's times for the current services' duration lack the time selected in the
 * availability row, or when no services are chosen. and, negate and or just call the Predicate
 * defaults.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.api.models.Availability;

import java.time.LocalDate;

import java.util.function.Predicate;

public final class UnavailableDatePredicate implements Predicate {
    public final BookAppointmentFormDialogFragment fragment;

    public UnavailableDatePredicate(BookAppointmentFormDialogFragment bookAppointmentFormDialogFragment) {
        this.fragment = bookAppointmentFormDialogFragment;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        BookAppointmentFormDialogFragment bookAppointmentFormDialogFragment = this.fragment;
        Availability availability = (Availability) bookAppointmentFormDialogFragment.availabilityByDate.get((LocalDate) obj);
        // !(isEmpty() ^ true) equals isEmpty(), so with no services every date is reported
        // unavailable. A date missing from availabilityByDate, as after that map is replaced by an
        // empty one, also counts as unavailable.
        return availability == null || !availability.getAvailableTimes(bookAppointmentFormDialogFragment.getServicesDuration()).contains(bookAppointmentFormDialogFragment.availabilityRow.value) || !(bookAppointmentFormDialogFragment.services.isEmpty() ^ true);
    }
}
