/*
 * Receives the outcome of the transactions API request and queues a loaded or failed action on the
 * host activity's UI thread. The action gets this callback, which carries the fragment, plus the
 * transaction list on success.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import app.ui.payments.mobile.pay.dialog.lambdas.TransactionsFailedAction;
import app.ui.payments.mobile.pay.dialog.lambdas.TransactionsLoadedAction;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;

import java.util.List;

/**
 * Callback for the transactions request. Success or failure is posted to the UI thread, and
 * dropped when the fragment has no host activity.
 */
public class MobilePayTransactionsCallback implements ApiCallback {

    public final MobilePayDialogFragment fragment;

    public MobilePayTransactionsCallback(final MobilePayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object object) {
        // The result must be a List or the cast throws before anything is posted; a null result is
        // passed on as a null list.
        final List transactions = (List) object;

        // Checking the host keeps a response for a detached fragment from touching its views.
        if (fragment.getHostActivity() != null) {
            fragment.getHostActivity().runOnUiThread(
                    new TransactionsLoadedAction(this, transactions)
            );
        }
    }

    @Override
    public void onError(final ApiError error) {
        if (fragment.getHostActivity() != null) {
            // The error details are dropped; TransactionsFailedAction receives only this callback.
            fragment.getHostActivity().runOnUiThread(
                    new TransactionsFailedAction(this)
            );
        }
    }
}
