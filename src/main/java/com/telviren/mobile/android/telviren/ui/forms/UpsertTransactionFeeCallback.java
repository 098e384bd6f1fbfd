package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;

/**
 * Takes the fee fetched after a row of the transaction form changed and redraws the summary with
 * it on the UI thread.
 */
public class UpsertTransactionFeeCallback implements AppCallback<Double> {
    public final UpsertTransactionFormDialogFragment fragment;

    public UpsertTransactionFeeCallback(UpsertTransactionFormDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppError error) {
        fragment.showError(error);
    }

    @Override
    public void onSuccess(Double fee) {
        // Any kind past the forms' own cases redraws the transaction summary.
        fragment.runOnUi(new FormCallbackRunnable(13, fragment, fee));
    }
}
