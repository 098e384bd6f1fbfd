/*
 * Receives the invoice request's outcome and posts it to the fragment's UI thread. Errors post an
 * ErrorRunnable and results a ResultRunnable, both with kind 2.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Invoice;

import java.util.List;

class SubscriptionDialogFragment$3 implements ApiCallback<List<Invoice>> {

    public final SubscriptionDialogFragment fragment;

    public SubscriptionDialogFragment$3(SubscriptionDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Kind 2 falls into the default branch of both runnables, which is the branch that casts to
     * this class and calls showInvoices.
     */
    @Override
    public final void onError(ApiError error) {
        fragment.runOnUi(new ErrorRunnable(this, 2));
    }

    @Override
    public final void onSuccess(List<Invoice> result) {
        fragment.runOnUi(new ResultRunnable(this, result, 2));
    }
}
