package app.mapping2;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.CreateEventFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.ServiceFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

/**
 * Sets up either the services section header of the Create Appointment form
 * (singular or plural title) or the premium hours row of the Service form.
 */
public final class ServiceRowSetup implements Row.OnSetupRowListener {
    public final int variant;
    public final FormDialogFragment fragment;
    /**
     * flag means different things per variant. In variant 0 it picks the plural services header
     * over the singular one. Otherwise it is the initial premium hours value.
     */
    public final boolean flag;

    public ServiceRowSetup(FormDialogFragment formDialogFragment, boolean flag, int variant) {
        this.variant = variant;
        this.fragment = formDialogFragment;
        this.flag = flag;
    }

    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnSetupRowListener
    public final void onSetupRow(Row row) {
        switch (this.variant) {
            case 0:
                // Variant 0 requires a CreateEventFormDialogFragment, and the default
                // requires a ServiceFormDialogFragment. The wrong fragment type makes the cast
                // throw.
                CreateEventFormDialogFragment createForm = (CreateEventFormDialogFragment) this.fragment;
                row.setTitle(createForm.getString(this.flag ? R.string.form_create_appointment_section_header_services : R.string.form_create_appointment_section_header_service));
                break;
            default:
                ServiceFormDialogFragment serviceForm = (ServiceFormDialogFragment) this.fragment;
                row.setTitle(serviceForm.getString(R.string.form_service_title_premium_hours));
                row.setSubtitle(serviceForm.getString(R.string.form_service_hint_premium_hours));
                row.setValue(this.flag);
                // Changes to the premium hours value are handled by ServiceFormRowListener variant 6.
                row.setOnValueChangeListener(new com.telviren.mobile.android.telviren.ui.forms.ServiceFormRowListener(serviceForm, 6));
                break;
        }
    }
}
