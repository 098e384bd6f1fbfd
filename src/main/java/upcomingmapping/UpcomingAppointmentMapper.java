package upcomingmapping;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.ClientAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.client.appointments.ClientUpcomingAppointmentsFragment;

import java.util.function.Function;

/**
 * Maps an appointment to its client view model with the fragment's context; kind names the
 * section (0 requested, 1 confirmed, 2 cancelled) and every kind maps the same way.
 */
public final class UpcomingAppointmentMapper implements Function {
    public final ClientUpcomingAppointmentsFragment fragment;
    public final int kind;

    public UpcomingAppointmentMapper(ClientUpcomingAppointmentsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        return new ClientAppointmentViewModel(fragment.getContext(), (Appointment) obj);
    }
}
