package appointmentfunctions;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.ClientAppointmentViewModel;

import java.util.function.Function;

/**
 * Maps an appointment of the appointments dialog to its row view model: mode 0 for a barber, any
 * other mode for a client. The fragment's context is read when the function is applied.
 */
public final class AppointmentViewModelFunction implements Function<Appointment, Object> {
    public final AppointmentsDialogFragment fragment;
    public final int mode;

    public AppointmentViewModelFunction(AppointmentsDialogFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final Object apply(Appointment appointment) {
        if (mode == 0) {
            return new BarberAppointmentViewModel(fragment.getContext(), appointment);
        }
        return new ClientAppointmentViewModel(fragment.getContext(), appointment);
    }
}
