package com.telviren.mobile.android.telviren.ui.forms;

import java.util.HashMap;

/**
 * Wraps one of seven follow-up actions as a Runnable chosen by kind, each acting on the fragment
 * held by the target object. Kinds 1, 4 and the default clear a fragment's availability and
 * refresh the matching row or time options. Kinds 2 and 5 replace a per-date availability map with
 * a new empty HashMap and recompute recurring dates. Kind 0 updates booking policies, and kind 3
 * hides progress. The target's class must match the kind, since each branch casts it.
 */
public final class ForwardingRunnable implements Runnable {
    public final int kind;

    /**
     * Its class depends on kind: BookAppointmentFormDialogFragment$1, $3, $4 or $9 for 0 to 3,
     * CreateAppointmentFormDialogFragment$3 or $4 for 4 and 5, and
     * RescheduleAppointmentFormDialogFragment$1 otherwise.
     */
    public final Object target;

    public ForwardingRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BookAppointmentFormDialogFragment.updateBookingPolicies(((BookAppointmentFormDialogFragment$1) this.target).fragment);
                return;
            case 1:
                BookAppointmentFormDialogFragment bookAppointmentFormDialogFragment = ((BookAppointmentFormDialogFragment$3) this.target).fragment;
                // Availability is cleared first, so the refresh that follows reads null.
                bookAppointmentFormDialogFragment.availability = null;
                bookAppointmentFormDialogFragment.updateAvailabilityRow();
                return;
            case 2:
                BookAppointmentFormDialogFragment$4 bookAppointmentFormDialogFragment$4 = (BookAppointmentFormDialogFragment$4) this.target;
                HashMap hashMap = new HashMap();
                BookAppointmentFormDialogFragment bookAppointmentFormDialogFragment2 = bookAppointmentFormDialogFragment$4.fragment;
                // The empty map is installed before updateRecurringDates, which then finds no
                // availability for any date.
                bookAppointmentFormDialogFragment2.availabilityByDate = hashMap;
                bookAppointmentFormDialogFragment2.updateRecurringDates();
                return;
            case 3:
                ((BookAppointmentFormDialogFragment$9) this.target).fragment.setProgressVisible(false);
                return;
            case 4:
                CreateAppointmentFormDialogFragment createAppointmentFormDialogFragment = ((CreateAppointmentFormDialogFragment$3) this.target).fragment;
                createAppointmentFormDialogFragment.availability = null;
                createAppointmentFormDialogFragment.updateTimeOptions();
                return;
            case 5:
                CreateAppointmentFormDialogFragment$4 createAppointmentFormDialogFragment$4 = (CreateAppointmentFormDialogFragment$4) this.target;
                HashMap hashMap2 = new HashMap();
                CreateAppointmentFormDialogFragment createAppointmentFormDialogFragment2 = createAppointmentFormDialogFragment$4.fragment;
                createAppointmentFormDialogFragment2.pendingAvailabilities = hashMap2;
                createAppointmentFormDialogFragment2.updateRecurringDates();
                return;
            default:
                // Handles kind 6 and any other value not listed above.
                RescheduleAppointmentFormDialogFragment rescheduleAppointmentFormDialogFragment = ((RescheduleAppointmentFormDialogFragment$1) this.target).fragment;
                rescheduleAppointmentFormDialogFragment.availability = null;
                RescheduleAppointmentFormDialogFragment.updateAvailability(rescheduleAppointmentFormDialogFragment);
                return;
        }
    }
}
