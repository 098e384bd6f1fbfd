/*
 * Drives the rows of the cancellation and no-show policy form, reading initial values from the
 * owner's barber and toggling dependent rows. Setup kinds 0 and 3 build the two on/off rows and
 * attach a new instance of this class, with kind 5 or 6, as the value listener. Kinds 1, 2 and any
 * other value fill the cancellation fee, cancellation cut-off and no-show fee rows. Each of these
 * is hidden when the matching policy on the barber is null. On a value change, kind 5 shows or
 * hides both cancellation detail rows, and any other kind does the same for the no-show fee row,
 * so the switches and their details stay in step.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.CancellationPolicy;
import com.telviren.mobile.android.telviren.api.models.NoShowPolicy;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;
import com.telviren.mobile.android.telviren.utils.Duration;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import app.mapping.ViewModelMapper;

public final class CancellationPolicyRowListener implements Row.OnSetupRowListener, Row.OnValueChangeListener {
    /**
     * onSetupRow handles 0 to 3 and treats any other value as the no-show fee row; onValueChanged
     * treats 5 as the cancellation switch and anything else as the no-show switch.
     */
    public final int kind;

    public final CancellationNoShowPolicyFormDialogFragment owner;

    public CancellationPolicyRowListener(CancellationNoShowPolicyFormDialogFragment cancellationNoShowPolicyFormDialogFragment, int kind) {
        this.kind = kind;
        this.owner = cancellationNoShowPolicyFormDialogFragment;
    }

    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnValueChangeListener
    public final void onValueChanged(Row row) {
        switch (this.kind) {
            // The row value must be a non-null Boolean, since it is unboxed: true shows the fee
            // and cut-off rows, false hides both.
            case 5:
                CancellationNoShowPolicyFormDialogFragment cancellationNoShowPolicyFormDialogFragment = this.owner;
                cancellationNoShowPolicyFormDialogFragment.findRow(CancellationNoShowPolicyFormDialogFragment.RowId.CANCELLATION_FEE.id())
                        .setHidden(!((Boolean) row.getValue()).booleanValue());
                cancellationNoShowPolicyFormDialogFragment.findRow(CancellationNoShowPolicyFormDialogFragment.RowId.CANCELLATION_CUT_OFF.id())
                        .setHidden(!((Boolean) row.getValue()).booleanValue());
                return;
            default:
                CancellationNoShowPolicyFormDialogFragment cancellationNoShowPolicyFormDialogFragment2 = this.owner;
                cancellationNoShowPolicyFormDialogFragment2.findRow(CancellationNoShowPolicyFormDialogFragment.RowId.NO_SHOW_FEE.id())
                        .setHidden(((Boolean) row.getValue()).booleanValue() ^ true);
                return;
        }
    }

    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnSetupRowListener
    public final void onSetupRow(Row row) {
        switch (this.kind) {
            case 0:
                CancellationNoShowPolicyFormDialogFragment cancellationNoShowPolicyFormDialogFragment = this.owner;
                row.setTitle(cancellationNoShowPolicyFormDialogFragment.getString(R.string.form_cancellation_no_show_policy_title_cancellation_policy));
                // The switch starts on exactly when the barber already has a cancellation policy;
                // the no-show switch below follows the same rule.
                row.setValue(Boolean.valueOf(!(cancellationNoShowPolicyFormDialogFragment.barber.cancellationPolicy == null)));
                // The change listener is attached after the initial value is set, so it is not in
                // place during that first setValue.
                row.setOnValueChangeListener(new CancellationPolicyRowListener(cancellationNoShowPolicyFormDialogFragment, 5));
                return;
            case 1:
                CancellationNoShowPolicyFormDialogFragment cancellationNoShowPolicyFormDialogFragment2 = this.owner;
                row.setTitle(cancellationNoShowPolicyFormDialogFragment2.getString(R.string.placeholder_fee_percent));
                CancellationPolicy cancellationPolicy = cancellationNoShowPolicyFormDialogFragment2.barber.cancellationPolicy;
                if (cancellationPolicy != null) {
                    row.setValue(cancellationPolicy.fee);
                } else {
                    // With no policy the fee row starts hidden and no value is set; turning the
                    // switch on later reveals it through the kind-5 listener.
                    row.setHidden(true);
                }
                return;
            case 2:
                CancellationNoShowPolicyFormDialogFragment cancellationNoShowPolicyFormDialogFragment3 = this.owner;
                row.setTitle(cancellationNoShowPolicyFormDialogFragment3.getString(R.string.placeholder_cut_off));
                ArrayList arrayList = new ArrayList();
                // Builds 24 hour options from 0 to 23, then 7 day options from 1 to 7, giving 31
                // entries; index 0 is a zero-hour duration.
                for (int hours = 0; hours < 24; hours++) {
                    arrayList.add(new Duration(hours, Duration.Unit.HOUR));
                }
                for (int days = 1; days <= 7; days++) {
                    arrayList.add(new Duration(days, Duration.Unit.DAY));
                }
                // ViewModelMapper with code 5 turns each Duration into a label, keeping labels
                // index-aligned with the durations.
                List list = (List) arrayList.stream().map(new ViewModelMapper(cancellationNoShowPolicyFormDialogFragment3, 5)).collect(Collectors.toList());
                // The label for the zero-hour entry is replaced with the no-cut-off string, so a
                // 0-hour cut-off reads as none.
                list.set(0, cancellationNoShowPolicyFormDialogFragment3.getString(R.string.form_cancellation_no_show_policy_title_no_cut_off));
                ArrayList arrayList2 = arrayList;
                ((OptionsPickerRow) row).setOptions((Duration[]) arrayList2.toArray(new Duration[arrayList2.size()]), (String[]) list.toArray(new String[list.size()]));
                CancellationPolicy cancellationPolicy2 = cancellationNoShowPolicyFormDialogFragment3.barber.cancellationPolicy;
                if (cancellationPolicy2 != null) {
                    row.setValue(cancellationPolicy2.cutOff);
                } else {
                    row.setHidden(true);
                }
                return;
            case 3:
                CancellationNoShowPolicyFormDialogFragment cancellationNoShowPolicyFormDialogFragment4 = this.owner;
                row.setTitle(cancellationNoShowPolicyFormDialogFragment4.getString(R.string.form_cancellation_no_show_policy_title_no_show_policy));
                row.setValue(Boolean.valueOf(!(cancellationNoShowPolicyFormDialogFragment4.barber.noShowPolicy == null)));
                row.setOnValueChangeListener(new CancellationPolicyRowListener(cancellationNoShowPolicyFormDialogFragment4, 6));
                return;
            default:
                // Handles kind 4 and any other unlisted setup code by filling the no-show fee row.
                CancellationNoShowPolicyFormDialogFragment cancellationNoShowPolicyFormDialogFragment5 = this.owner;
                row.setTitle(cancellationNoShowPolicyFormDialogFragment5.getString(R.string.placeholder_fee_percent));
                NoShowPolicy noShowPolicy = cancellationNoShowPolicyFormDialogFragment5.barber.noShowPolicy;
                if (noShowPolicy != null) {
                    row.setValue(noShowPolicy.fee);
                } else {
                    row.setHidden(true);
                }
                return;
        }
    }
}
