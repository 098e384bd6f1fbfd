package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PaymentMethodRow;

/**
 * Puts the client's saved payment method into the transaction form's payment row and ends the
 * row's loading state; on error the row stops loading and the error shows.
 */
public class UpsertTransactionPaymentMethodCallback implements ApiCallback<PaymentMethod> {
    public final UpsertTransactionFormDialogFragment fragment;
    public final Row row;

    public UpsertTransactionPaymentMethodCallback(UpsertTransactionFormDialogFragment fragment, Row row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public void onError(ApiError error) {
        fragment.runOnUi(() -> {
            ((PaymentMethodRow) row).loading = false;
            ((PaymentMethodRow) row).refreshView();
        });
        fragment.showError(AppError.fromApiError(error));
    }

    @Override
    public void onSuccess(PaymentMethod paymentMethod) {
        fragment.runOnUi(() -> {
            row.setValue(paymentMethod);
            ((PaymentMethodRow) row).loading = false;
            ((PaymentMethodRow) row).refreshView();
        });
    }
}
