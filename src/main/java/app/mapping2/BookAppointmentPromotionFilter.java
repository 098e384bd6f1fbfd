package app.mapping2;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment;
import com.telviren.mobile.android.telviren.utils.DateRange;
import com.telviren.mobile.android.telviren.utils.DateUtils;


import java.util.function.Predicate;

/**
 * A predicate used to filter services based on their promotion status.
 * A service is considered eligible if:
 * - It has a non-null promotion
 * - The promotion is active
 * - The form's selected date falls within the promotion's date range
 */
public final class BookAppointmentPromotionFilter implements Predicate {
    /**
     * variant picks the branch in test; 0 and every other value apply the same promotion check.
     */
    public final int variant;
    public final BookAppointmentFormDialogFragment fragment;

    public BookAppointmentPromotionFilter(BookAppointmentFormDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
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

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Each element must be an Appointment.Service, or the cast throws ClassCastException. A
        // service passes only when it has a promotion, that promotion is active, and the form's
        // selected date lies within the promotion's start and end.
        switch (this.variant) {
            // Filter for promotions applicable to the selected date
            case 0:
                Appointment.Service service = (Appointment.Service) obj;
                BookAppointmentFormDialogFragment form = this.fragment;

                // A service without a promotion is rejected. The null test has to stay first in
                // the condition below, because isActive() and the start and end fields are read
                // through this reference.
                final Service.Promotion promotion1 = service.promotion;

                // Check if promotion exists, is active, AND if the selected date is within its defined range
                if (promotion1 == null || !promotion1.isActive() || !DateUtils.isWithinRange(
                        form.getSelectedDate(),
                        // Create a DateRange object for the promotion period
                        new DateRange(promotion1.startDate, promotion1.endDate)
                )) {
                    // A false result drops the service from whatever this predicate filters. An
                    // inactive promotion is dropped even when the date is in range.
                    return false;
                }
                return true;
            // Filter for promotions applicable to the selected date (Identical logic as case 0)
            default:
                Appointment.Service service2 = (Appointment.Service) obj;
                BookAppointmentFormDialogFragment form2 = this.fragment;

                final Service.Promotion promotion2 = service2.promotion;

                // Check if promotion exists, is active, AND if the selected date is within its defined range
                if (promotion2 == null || !promotion2.isActive() || !DateUtils.isWithinRange(
                        form2.getSelectedDate(),
                        new DateRange(promotion2.startDate, promotion2.endDate)
                )) {
                    return false;
                }
                return true;
        }
    }
}
