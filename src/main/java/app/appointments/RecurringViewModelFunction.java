/*
 * Turns each Appointment given to apply into a view model for the recurring appointments dialog.
 * The mode fixed at construction chooses between the barber and client classes, and the fragment's
 * context is read on each call. andThen and compose use Function's defaults and do not look at the
 * mode.
 */
package app.appointments;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.ClientAppointmentViewModel;


import java.util.function.Function;

public final class RecurringViewModelFunction implements Function {
    public final int mode;
    public final RecurringAppointmentsDialogFragment fragment;

    public RecurringViewModelFunction(RecurringAppointmentsDialogFragment recurringAppointmentsDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = recurringAppointmentsDialogFragment;
    }

    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        // A non-Appointment argument throws ClassCastException before the mode is checked.
        Appointment appointment = (Appointment) obj;
        // Modes 0 and 1 build a BarberAppointmentViewModel; mode 2 and any other value, including
        // negatives, build a ClientAppointmentViewModel.
        switch (this.mode) {
            case 0:
                return new BarberAppointmentViewModel(this.fragment.getContext(), appointment);
            case 1:
                return new BarberAppointmentViewModel(this.fragment.getContext(), appointment);
            case 2:
                return new ClientAppointmentViewModel(this.fragment.getContext(), appointment);
            default:
                return new ClientAppointmentViewModel(this.fragment.getContext(), appointment);
        }
    }

    @Override
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
