/*
 * Receives the subscription request's outcome and posts it to the fragment's UI thread. Errors
 * post an ErrorRunnable and results a ResultRunnable, both with kind 0.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Subscription;

class SubscriptionDialogFragment$1 implements ApiCallback<Subscription> {

    public final SubscriptionDialogFragment fragment;

    public SubscriptionDialogFragment$1(SubscriptionDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Kind 0 is what makes both runnables cast the callback back to this class; any other code
     * would break that cast.
     */
    @Override
    public final void onError(ApiError error) {
        fragment.runOnUi(new ErrorRunnable(this, 0));
    }

    @Override
    public final void onSuccess(Subscription result) {
        fragment.runOnUi(new ResultRunnable(this, result, 0));
    }
}
