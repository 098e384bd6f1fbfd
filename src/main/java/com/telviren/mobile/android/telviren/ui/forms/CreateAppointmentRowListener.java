/*
 * Handles the time rows of the event-creation form owned by a CreateEventFormDialogFragment.
 * onSetupRow configures the time-type switch for kind 1, the available-times pill picker for kind
 * 3, and the custom time row for any other kind. For value changes it attaches a kind-2 instance
 * of this class or the app.mapping2 listeners with kinds 8 and 7. onValueChanged reloads day and
 * week availability and refreshes the summary. It then shows either the availability picker or the
 * custom time row according to the chosen TimeType. onActionClicked opens the contact picker with
 * a CreateEventContactCallback.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DoubleOptionRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SinglePillPickerRow;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerHeaderView;
import com.telviren.mobile.android.telviren.utils.DateUtils;

import java.time.ZoneId;
import java.time.format.TextStyle;

import java.util.Locale;


public final class CreateAppointmentRowListener implements RecyclerHeaderView.Listener, Row.OnSetupRowListener, Row.OnValueChangeListener {
    /**
     * Read only by onSetupRow; onValueChanged and onActionClicked behave the same for every kind.
     */
    public final int kind;

    public final CreateEventFormDialogFragment owner;

    public CreateAppointmentRowListener(CreateEventFormDialogFragment createAppointmentFormDialogFragment, int kind) {
        this.kind = kind;
        this.owner = createAppointmentFormDialogFragment;
    }

    @Override // com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerHeaderView.Listener
    public final void onActionClicked() {
        CreateEventFormDialogFragment createAppointmentFormDialogFragment = this.owner;
        createAppointmentFormDialogFragment.pickContact(new CreateEventContactCallback(createAppointmentFormDialogFragment));
    }

    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnValueChangeListener
    public final void onValueChanged(Row row) {
        CreateEventFormDialogFragment createAppointmentFormDialogFragment = this.owner;
        // Both availability loads and the summary refresh run on every change, before the
        // visibility switch below.
        createAppointmentFormDialogFragment.loadAvailability();
        createAppointmentFormDialogFragment.loadWeekAvailability();
        createAppointmentFormDialogFragment.updateSummary();
        // The value must be a non-null TimeType. Ordinal 0 shows the availability row and hides
        // the time row, 1 does the reverse, and any other ordinal changes no visibility.
        int ordinal = ((CreateEventFormDialogFragment.TimeType) row.getValue()).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                createAppointmentFormDialogFragment.timeRow.setHidden(false);
                createAppointmentFormDialogFragment.availabilityRow.setHidden(true);
                row.setSubtitle(createAppointmentFormDialogFragment.getString(R.string.form_create_appointment_hint_time_type_custom));
                return;
            }
            return;
        }
        createAppointmentFormDialogFragment.availabilityRow.setHidden(false);
        createAppointmentFormDialogFragment.timeRow.setHidden(true);
        row.setSubtitle(createAppointmentFormDialogFragment.getString(R.string.form_create_appointment_hint_time_type_available));
    }

    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnSetupRowListener
    public final void onSetupRow(Row row) {
        CreateEventFormDialogFragment createAppointmentFormDialogFragment = this.owner;
        switch (this.kind) {
            case 1:
                // For an owner user the switch is hidden but still set to AVAILABLE with its hint,
                // so only the availability path is offered through this row.
                if (createAppointmentFormDialogFragment.isOwnerUser()) {
                    row.setHidden(true);
                    row.setSubtitle(createAppointmentFormDialogFragment.getString(R.string.form_create_appointment_hint_time_type_available));
                }
                ((DoubleOptionRow) row).setOptions(new CreateEventFormDialogFragment.TimeType[]{CreateEventFormDialogFragment.TimeType.AVAILABLE, CreateEventFormDialogFragment.TimeType.CUSTOM}, new String[]{createAppointmentFormDialogFragment.getString(R.string.form_create_appointment_title_time_type_available), createAppointmentFormDialogFragment.getString(R.string.form_create_appointment_title_time_type_custom)});
                // Starting on AVAILABLE matches the custom time row being hidden at setup in the
                // default branch.
                row.setValue(CreateEventFormDialogFragment.TimeType.AVAILABLE);
                // Kind 2 has no setup case here; that instance is used through onValueChanged,
                // which does not read kind.
                row.setOnValueChangeListener(new CreateAppointmentRowListener(createAppointmentFormDialogFragment, 2));
                return;
            case 3:
                SinglePillPickerRow singlePillPickerRow = (SinglePillPickerRow) row;
                singlePillPickerRow.emptyStateText = createAppointmentFormDialogFragment.getString(R.string.form_row_pill_picker_empty_title_times);
                // refreshView runs after emptyStateText is assigned, which is a plain field write.
                singlePillPickerRow.refreshView();
                Address address = createAppointmentFormDialogFragment.barber.address;
                // The subtitle names the barber's zone only when the barber has an address whose
                // zone name differs from the device default. For example, a barber in another zone
                // gets its short name rendered with Locale.US, whatever the device locale. The
                // same zone name, or no address, clears the subtitle.
                if (address == null || DateUtils.haveSameZoneName(address.timeZone, ZoneId.systemDefault())) {
                    row.setSubtitle(null);
                } else {
                    row.setSubtitle(createAppointmentFormDialogFragment.getString(R.string.form_create_appointment_hint_time, createAppointmentFormDialogFragment.barber.address.timeZone.getDisplayName(TextStyle.SHORT, Locale.US)));
                }
                row.setOnValueChangeListener(new app.mapping2.CreateAppointmentRowListener(createAppointmentFormDialogFragment, 8));
                return;
            default:
                row.setTitle(createAppointmentFormDialogFragment.getString(R.string.placeholder_time));
                // The custom time row starts hidden and is shown when the switch moves to the
                // second option.
                row.setHidden(true);
                Address address2 = createAppointmentFormDialogFragment.barber.address;
                if (address2 == null || DateUtils.haveSameZoneName(address2.timeZone, ZoneId.systemDefault())) {
                    row.setSubtitle(null);
                } else {
                    row.setSubtitle(createAppointmentFormDialogFragment.getString(R.string.form_create_appointment_hint_time, createAppointmentFormDialogFragment.barber.address.timeZone.getDisplayName(TextStyle.SHORT, Locale.US)));
                }
                row.setOnValueChangeListener(new app.mapping2.CreateAppointmentRowListener(createAppointmentFormDialogFragment, 7));
                return;
        }
    }
}
