/*
 * Turns each Appointment given to apply into a view model for the appointments dialog. The mode
 * fixed at construction picks the view model class, and each one is built with the fragment's
 * context, read at call time. andThen and compose just use Function's defaults.
 */
package app.appointments;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.ClientAppointmentViewModel;


import java.util.function.Function;

public final class AppointmentBarberViewModelFunction implements Function {
    public final int mode;
    public final AppointmentsDialogFragment fragment;

    public AppointmentBarberViewModelFunction(AppointmentsDialogFragment appointmentsDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = appointmentsDialogFragment;
    }

    @Override
    public final Function andThen(Function function) {
        int i = this.mode;
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        // Input that is not an Appointment throws ClassCastException here.
        Appointment appointment = (Appointment) obj;
        // Mode 0 builds a BarberAppointmentViewModel. Every other value, including negatives,
        // falls to default and builds a ClientAppointmentViewModel.
        switch (i) {
            case 0:
                return new BarberAppointmentViewModel(this.fragment.getContext(), appointment);
            default:
                return new ClientAppointmentViewModel(this.fragment.getContext(), appointment);
        }
    }

    @Override
    public final Function compose(Function function) {
        int i = this.mode;
        return Function.super.compose(function);
    }
}
