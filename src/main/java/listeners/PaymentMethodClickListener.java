/*
 * Click handler for the payment method row of the transaction form: each tap creates a fresh
 * CardEntryFormDialogFragment for a payment method and shows it through the form's showDialog.
 */
package listeners;

import com.telviren.mobile.android.telviren.ui.forms.CardEntryFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.UpsertTransactionFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

/**
 * A tap on the transaction's payment method row opens card entry for a payment method.
 */
public final class PaymentMethodClickListener implements Row.OnClickRowListener {
    public final UpsertTransactionFormDialogFragment fragment;

    public PaymentMethodClickListener(UpsertTransactionFormDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        CardEntryFormDialogFragment cardEntryFragment = new CardEntryFormDialogFragment();
        // Set before showDialog, so the entry type is already in place when the dialog builds its
        // views.
        cardEntryFragment.entryType = CardEntryFormDialogFragment.EntryType.PAYMENT_METHOD;
        fragment.showDialog(cardEntryFragment);
    }
}
