/*
 * Row setup for the transaction form's payment section header: it sets the row's title to a string
 * resolved through the form fragment.
 */
package listeners;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.UpsertTransactionFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

/**
 * Titles the payment section of the transaction form.
 */
public final class PaymentSectionHeaderListener implements Row.OnSetupRowListener {
    public final UpsertTransactionFormDialogFragment fragment;

    public PaymentSectionHeaderListener(UpsertTransactionFormDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSetupRow(Row row) {
        // The string is resolved when the row is set up, so the fragment must be able to reach its
        // resources then.
        row.setTitle(fragment.getString(R.string.form_upsert_transaction_section_header_payment));
    }
}
