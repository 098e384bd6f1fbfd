/*
 * Maps values for the client relation dialog, and the variant fixed at construction picks the
 * mapping. Variants 0 and 1 format a phone number as text using the fragment's context. Other
 * variants wrap an appointment in a view model built with that context.
 */
package barber.clientrelations;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.barber.clientrelations.BarberClientRelationDialogFragment;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;


import java.util.function.Function;

public final class ClientRelationMapper implements Function {
    // Selects which mapping this instance performs
    public final int variant;
    public final BarberClientRelationDialogFragment fragment;

    public ClientRelationMapper(BarberClientRelationDialogFragment barberClientRelationDialogFragment, int variant) {
        this.variant = variant;
        this.fragment = barberClientRelationDialogFragment;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                PhoneNumber phoneNumber = (PhoneNumber) obj;
                BarberClientRelationDialogFragment barberClientRelationDialogFragment = this.fragment;
                // A null phone number maps to an empty string instead of reaching format.
                if (phoneNumber != null) {
                    return phoneNumber.format(barberClientRelationDialogFragment.getContext());
                }
                barberClientRelationDialogFragment.getClass();
                return "";
            case 1:
                PhoneNumber phoneNumber2 = (PhoneNumber) obj;
                BarberClientRelationDialogFragment barberClientRelationDialogFragment2 = this.fragment;
                if (phoneNumber2 != null) {
                    return phoneNumber2.format(barberClientRelationDialogFragment2.getContext());
                }
                barberClientRelationDialogFragment2.getClass();
                return "";
            case 2:
                // The cast expects an Appointment, so passing any other type throws
                // ClassCastException. Variant 2 and the default build the same view model.
                return new BarberAppointmentViewModel(this.fragment.getContext(), (Appointment) obj);
            default:
                return new BarberAppointmentViewModel(this.fragment.getContext(), (Appointment) obj);
        }
    }

    @Override
    public final Function andThen(Function function) {
        // Every case falls through to the default, so the variant has no effect on chaining. The
        // inherited andThen applies this mapper first, then the given function.
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            default:
                return Function.super.andThen(function);
        }
    }

    @Override
    public final Function compose(Function function) {
        // All variants share the inherited compose, which runs the given function before this
        // mapper.
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            default:
                return Function.super.compose(function);
        }
    }
}
