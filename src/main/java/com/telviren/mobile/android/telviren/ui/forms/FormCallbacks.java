package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;

/**
 * Serves two unrelated callbacks. onValueChanged expects a LocationInfoFormDialogFragment owner
 * and a Row payload. onConfirm expects a CancellationNoShowPolicyFormDialogFragment owner and an
 * AnalyticEvent payload.
 */
public final class FormCallbacks implements Confirmation.ConfirmListener, Row.OnValueChangeListener {
    public final FormDialogFragment owner;
    public final Object payload;

    public FormCallbacks(FormDialogFragment formDialogFragment, Object obj) {
        this.owner = formDialogFragment;
        this.payload = obj;
    }

    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnValueChangeListener
    public final void onValueChanged(Row row) {
        boolean z;
        LocationInfoFormDialogFragment locationInfoFormDialogFragment = (LocationInfoFormDialogFragment) this.owner;
        // The row value must be a non-null Address.Type. When it is MOBILE, both address line rows
        // are hidden.
        BaseRow findRow = locationInfoFormDialogFragment.findRow(LocationInfoFormDialogFragment.RowId.LINE_1.id());
        boolean z2 = true;
        if (((Address.Type) row.getValue()).equals(Address.Type.MOBILE)) {
            z = true;
        } else {
            z = false;
        }
        findRow.setHidden(z);
        BaseRow findRow2 = locationInfoFormDialogFragment.findRow(LocationInfoFormDialogFragment.RowId.LINE_2.id());
        if (!((Address.Type) row.getValue()).equals(Address.Type.MOBILE)) {
            z2 = false;
        }
        findRow2.setHidden(z2);
        // The subtitle is reset to null for any type other than MOBILE, so the hint never lingers
        // after switching away.
        String str = null;
        if (Address.Type.MOBILE.equals(row.getValue())) {
            str = locationInfoFormDialogFragment.getString(R.string.form_location_info_hint_address_type);
        }
        ((Row) this.payload).setSubtitle(str);
    }

    @Override // com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation.ConfirmListener
    public final void onConfirm() {
        CancellationNoShowPolicyFormDialogFragment cancellationNoShowPolicyFormDialogFragment = (CancellationNoShowPolicyFormDialogFragment) this.owner;
        // Progress is shown before the asynchronous update. The callback object receives the
        // analytic event to report afterwards.
        cancellationNoShowPolicyFormDialogFragment.setProgressVisible(true);
        cancellationNoShowPolicyFormDialogFragment.barberService.updatePolicies(cancellationNoShowPolicyFormDialogFragment.barber, cancellationNoShowPolicyFormDialogFragment.cancellationPolicy, cancellationNoShowPolicyFormDialogFragment.noShowPolicy, new CancellationPolicyUpdateCallback(cancellationNoShowPolicyFormDialogFragment, (AnalyticEvent) this.payload));
    }
}
