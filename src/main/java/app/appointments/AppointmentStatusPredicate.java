/*
 * Tests whether an Appointment is the one named by the status-updated event captured at
 * construction, by comparing the appointment's id with the event's appointmentId. Both mode
 * branches run the same comparison.
 */
package app.appointments;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.eventbus.Event;


import java.util.function.Predicate;

public final class AppointmentStatusPredicate implements Predicate {
    public final int mode;
    public final Event.AppointmentStatusUpdatedEvent event;

    public AppointmentStatusPredicate(Event.AppointmentStatusUpdatedEvent appointmentStatusUpdatedEvent, int mode) {
        this.mode = mode;
        this.event = appointmentStatusUpdatedEvent;
    }

    /**
     * Mode has no effect on the composition helpers; they use Predicate's defaults.
     */
    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        Appointment appointment = (Appointment) obj;
        switch (this.mode) {
            case 0:
                // equals is called on the appointment's id, so an appointment with a null id
                // throws NullPointerException, while a null appointmentId in the event simply
                // fails the test.
                return appointment.id.equals(this.event.appointmentId);
            default:
                return appointment.id.equals(this.event.appointmentId);
        }
    }
}
