package app.mapping2;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.CancellationNoShowPolicyFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

/**
 * An implementation of the Row.OnSetupRowListener interface
 * to configure header rows within a FormDialogFragment.
 *
 * Depending on the variant:
 * - Case 0: Sets the title for the cancellations section.
 * - Default: Sets the title for the no-shows section.
 */
public final class CancellationNoShowPolicyRowSetup implements Row.OnSetupRowListener {
    /**
     * Only variant 0 selects the cancellations header. Any other value, not only 1, yields the
     * no-shows header.
     */
    public final int variant;
    public final CancellationNoShowPolicyFormDialogFragment fragment;

    public CancellationNoShowPolicyRowSetup(CancellationNoShowPolicyFormDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnSetupRowListener
    public final void onSetupRow(Row row) {
        // Both branches set just the title; no value or listener is attached to these header rows.
        switch (this.variant) {
            case 0:
                row.setTitle(fragment.getString(R.string.form_cancellation_no_show_policy_section_header_cancellations));
                break;
            default:
                row.setTitle(fragment.getString(R.string.form_cancellation_no_show_policy_section_header_no_shows));
                break;
        }
    }
}
