/*
 * Serves two unrelated forms through one payload field whose type depends on the callback used. As
 * a value listener on a LocationInfoFormDialogFragment, it hides both address line rows when the
 * address type is MOBILE and sets a hint subtitle on the payload row, clearing the subtitle
 * otherwise. As a confirmation listener on a CancellationNoShowPolicyFormDialogFragment, it shows
 * progress and sends the owner's cancellation and no-show policies to barberService. There the
 * payload is an AnalyticEvent for the CancellationPolicyUpdateCallback. Owner and payload must
 * match the callback used, or the casts throw ClassCastException.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;

public final class FormCallbacks implements Confirmation.ConfirmListener, Row.OnValueChangeListener {
    public final FormDialogFragment owner;
    /**
     * Holds a Row for onValueChanged and an AnalyticEvent for onConfirm.
     */
    public final Object payload;

    public FormCallbacks(FormDialogFragment formDialogFragment, Object payload) {
        this.owner = formDialogFragment;
        this.payload = payload;
    }

    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnValueChangeListener
    public final void onValueChanged(Row row) {
        boolean hideLine1;
        LocationInfoFormDialogFragment locationInfoFormDialogFragment = (LocationInfoFormDialogFragment) this.owner;
        BaseRow line1Row = locationInfoFormDialogFragment.findRow(LocationInfoFormDialogFragment.RowId.LINE_1.id());
        boolean hideLine2 = true;
        // The value must be a non-null Address.Type: MOBILE hides the first address line, and any
        // other type shows it.
        if (((Address.Type) row.getValue()).equals(Address.Type.MOBILE)) {
            hideLine1 = true;
        } else {
            hideLine1 = false;
        }
        line1Row.setHidden(hideLine1);
        BaseRow line2Row = locationInfoFormDialogFragment.findRow(LocationInfoFormDialogFragment.RowId.LINE_2.id());
        // The second address line uses the same test, so both lines are always shown or hidden
        // together.
        if (!((Address.Type) row.getValue()).equals(Address.Type.MOBILE)) {
            hideLine2 = false;
        }
        line2Row.setHidden(hideLine2);
        String subtitle = null;
        if (Address.Type.MOBILE.equals(row.getValue())) {
            subtitle = locationInfoFormDialogFragment.getString(R.string.form_location_info_hint_address_type);
        }
        ((Row) this.payload).setSubtitle(subtitle);
    }

    @Override // com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation.ConfirmListener
    public final void onConfirm() {
        CancellationNoShowPolicyFormDialogFragment cancellationNoShowPolicyFormDialogFragment = (CancellationNoShowPolicyFormDialogFragment) this.owner;
        cancellationNoShowPolicyFormDialogFragment.setProgressVisible(true);
        // The policies sent are the fragment's own fields, not the ones stored on the barber.
        cancellationNoShowPolicyFormDialogFragment.barberService.updatePolicies(cancellationNoShowPolicyFormDialogFragment.barber, cancellationNoShowPolicyFormDialogFragment.cancellationPolicy, cancellationNoShowPolicyFormDialogFragment.noShowPolicy, new CancellationPolicyUpdateCallback(cancellationNoShowPolicyFormDialogFragment, (AnalyticEvent) this.payload));
    }
}
