package upcomingmapping;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.ClientAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.client.appointments.ClientUpcomingAppointmentsFragment;

import java.util.function.Function;

/**
 * Maps an upcoming appointment to its row view model. section is the list it comes from: 0
 * requested, 1 confirmed, 2 cancelled; every section gets the same row.
 */
public final class UpcomingAppointmentMapper implements Function {
    public final ClientUpcomingAppointmentsFragment fragment;

    public final int section;

    public UpcomingAppointmentMapper(ClientUpcomingAppointmentsFragment fragment, int section) {
        this.fragment = fragment;
        this.section = section;
    }

    @Override
    public Object apply(Object obj) {
        return new ClientAppointmentViewModel(fragment.getContext(), (Appointment) obj);
    }
}
