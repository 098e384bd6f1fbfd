/*
 * Configures one reschedule form row according to kind. Kind 0 sets the row text to the
 * date-and-time section header string from the owning fragment, and any other kind attaches a
 * RescheduleFormListener built on the same fragment.
 */
package app.mapping2;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.RescheduleAppointmentFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.RescheduleFormListener;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

public final class RescheduleRowSetup implements Row.OnSetupRowListener {

    public final int kind;

    public final RescheduleAppointmentFormDialogFragment fragment;

    public RescheduleRowSetup(RescheduleAppointmentFormDialogFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onSetupRow(Row row) {
        switch (kind) {
            case 0:
                row.setText(this.fragment.getString(R.string.form_reschedule_appointment_section_header_date_time));
                break;
            default:
                // Each setup call creates a new listener instance, passing the fragment and 0.
                row.setListener(new RescheduleFormListener(this.fragment, 0));
                break;
        }
    }
}
