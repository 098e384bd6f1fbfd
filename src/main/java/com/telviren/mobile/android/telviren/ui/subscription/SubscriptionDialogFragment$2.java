/*
 * Receives the payment-method request's outcome and posts it to the fragment's UI thread. Errors
 * post an ErrorRunnable and results a ResultRunnable, both with kind 1.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;

class SubscriptionDialogFragment$2 implements ApiCallback<PaymentMethod> {

    public final SubscriptionDialogFragment fragment;

    public SubscriptionDialogFragment$2(SubscriptionDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Kind 1 makes both runnables cast the callback back to this class and call
     * updatePaymentMethod on the stored fragment.
     */
    @Override
    public final void onError(ApiError error) {
        fragment.runOnUi(new ErrorRunnable(this, 1));
    }

    @Override
    public final void onSuccess(PaymentMethod result) {
        fragment.runOnUi(new ResultRunnable(this, result, 1));
    }
}
