/*
 * Turns a failed subscription, payment-method or invoice request into a fallback UI update on the
 * owning SubscriptionDialogFragment. The matching callback builds it with a kind code and hands it
 * to runOnUi, so the update happens in run().
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;

import java.util.ArrayList;

public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final ApiCallback callback;

    public ErrorRunnable(ApiCallback callback, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SubscriptionDialogFragment fragment;
        // The kind must match the callback's class, or the cast throws ClassCastException: 0 pairs
        // with SubscriptionDialogFragment$1, 1 with $2, and any other value with $3.
        switch (this.kind) {
            case 0:
                fragment = ((SubscriptionDialogFragment$1) this.callback).fragment;
                fragment.contentView.setError(fragment.getString(R.string.view_subscription_error_title));
                break;
            case 1:
                ((SubscriptionDialogFragment$2) this.callback).fragment.updatePaymentMethod(null);
                break;
            default:
                SubscriptionDialogFragment$3 invoicesCallback = (SubscriptionDialogFragment$3) this.callback;
                fragment = invoicesCallback.fragment;
                // An empty list still goes through showInvoices, which moves the view to LOADED,
                // so a failed invoice request does not leave the loading state showing.
                SubscriptionDialogFragment.showInvoices(fragment, new ArrayList<>());
        }
    }
}
