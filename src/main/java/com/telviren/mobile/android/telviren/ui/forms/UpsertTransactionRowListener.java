/*
 * Connects rows of the transaction form to its dialog fragment. onSetupRow configures one row per
 * mode: mode 0 is the payment method row, mode 1 the tip row, mode 2 a payment footer, and any
 * other mode a singular or plural services header. The tip row gets a mode-4 instance as its value
 * listener. That instance's onValueChanged asks the fragment to fetch the fee again through
 * UpsertTransactionFeeCallback. Values come from the appointment's existing transaction when there
 * is one; otherwise the code uses defaults or a payment-service lookup.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.api.models.Transaction;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PaymentMethodRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TipRow;

import listeners.PaymentMethodClickListener;

public final class UpsertTransactionRowListener implements Row.OnSetupRowListener, Row.OnValueChangeListener {
    // Selects which row this listener sets up
    public final int mode;
    public final UpsertTransactionFormDialogFragment fragment;

    public UpsertTransactionRowListener(UpsertTransactionFormDialogFragment upsertTransactionFormDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = upsertTransactionFormDialogFragment;
    }

    @Override
    public void onValueChanged(Row row) {
        // Runs the same way for any row it is attached to, whatever its mode. Within this class it
        // is attached only to the tip row.
        UpsertTransactionFormDialogFragment upsertTransactionFormDialogFragment = this.fragment;
        upsertTransactionFormDialogFragment.fetchFee(new UpsertTransactionFeeCallback(upsertTransactionFormDialogFragment));
    }

    @Override
    public void onSetupRow(Row row) {
        switch (this.mode) {
            case 0:
                UpsertTransactionFormDialogFragment upsertTransactionFormDialogFragment = this.fragment;
                PaymentMethodRow paymentMethodRow = (PaymentMethodRow) row;
                // The loading flag is set as a field before any lookup, so refreshView is called
                // to show it.
                paymentMethodRow.loading = true;
                paymentMethodRow.refreshView();
                Transaction transaction = upsertTransactionFormDialogFragment.appointment.transaction;
                PaymentMethod paymentMethod;
                // Use the transaction's payment method if known, else load it
                if (transaction != null && (paymentMethod = transaction.paymentMethod) != null) {
                    row.setValue(paymentMethod);
                    PaymentMethodRow paymentMethodRow2 = (PaymentMethodRow) row;
                    paymentMethodRow2.loading = false;
                    paymentMethodRow2.refreshView();
                } else {
                    // With no stored payment method, the row stays loading and is handed, with the
                    // fragment, to UpsertTransactionPaymentMethodCallback.
                    upsertTransactionFormDialogFragment.paymentService.getPaymentMethod(new UpsertTransactionPaymentMethodCallback(upsertTransactionFormDialogFragment, row));
                }
                // The click listener is attached in both branches, before any lookup returns.
                row.setOnClickRowListener(new PaymentMethodClickListener(upsertTransactionFormDialogFragment));
                return;
            case 1:
                UpsertTransactionFormDialogFragment upsertTransactionFormDialogFragment2 = this.fragment;
                row.setTitle(upsertTransactionFormDialogFragment2.getString(R.string.placeholder_tip));
                Transaction transaction2 = upsertTransactionFormDialogFragment2.appointment.transaction;
                // Without an existing transaction, the tip starts at 0.0.
                row.setValue(transaction2 != null ? transaction2.tip : 0.0);
                TipRow tipRow = (TipRow) row;
                // baseAmount is assigned before updateTipValue and refreshView, so both work from
                // the fragment's current total.
                tipRow.baseAmount = upsertTransactionFormDialogFragment2.getTotalAmount();
                tipRow.updateTipValue();
                tipRow.refreshView();
                row.setOnValueChangeListener(new UpsertTransactionRowListener(upsertTransactionFormDialogFragment2, 4));
                return;
            case 2:
                UpsertTransactionFormDialogFragment upsertTransactionFormDialogFragment3 = this.fragment;
                row.setTitle(upsertTransactionFormDialogFragment3.getString(R.string.form_upsert_transaction_section_footer_payment));
                // The footer is shown only while the appointment has no transaction.
                row.setHidden(upsertTransactionFormDialogFragment3.appointment.transaction != null);
                return;
            default:
                UpsertTransactionFormDialogFragment upsertTransactionFormDialogFragment4 = this.fragment;
                // More than one service picks the plural header; one or none picks the singular
                // one.
                row.setTitle(upsertTransactionFormDialogFragment4.appointment.services.size() > 1
                        ? upsertTransactionFormDialogFragment4.getString(R.string.form_upsert_transaction_section_header_multiple_services)
                        : upsertTransactionFormDialogFragment4.getString(R.string.form_upsert_transaction_section_header_single_service));
                return;
        }
    }
}
