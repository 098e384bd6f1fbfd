/*
 * Applies a successful API result to the SubscriptionDialogFragment on the UI thread. Kind 0
 * handles the subscription, 1 the payment method and any other value the invoices. The
 * subscription step starts the payment-method request, whose handler in turn starts the invoice
 * request.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.api.models.Subscription;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.widgets.LoadableView;

import java.util.ArrayList;
import java.util.List;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final ApiCallback callback;
    public final Object result;

    public ResultRunnable(ApiCallback callback, Object result, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // Each kind casts the callback to its matching class ($1, $2, $3), so the codes passed by
        // the callbacks must stay in step with this switch.
        switch (this.kind) {
            case 0:
                SubscriptionDialogFragment fragment = ((SubscriptionDialogFragment$1) this.callback).fragment;
                Subscription subscription = (Subscription) this.result;

                // The raw subscription is stored on the fragment before anything else, because
                // updatePaymentMethod and the alert logic read it later.
                fragment.subscription = subscription;

                if (subscription == null) {
                    SubscriptionAdapter adapter = fragment.contentView.getAdapter();
                    adapter.subscription = null;
                    adapter.rebuildItems();
                } else {
                    // An Apple in-app subscription clears the alert, subscription, payment method
                    // and invoices, then shows the iCloud error instead.
                    if (subscription.plan == Subscription.Plan.PRO_APPLE_IAP) {
                        fragment.contentView.setAlert(null);

                        SubscriptionAdapter adapter = fragment.contentView.getAdapter();
                        adapter.subscription = null;
                        adapter.rebuildItems();
                        SubscriptionAdapter paymentAdapter = fragment.contentView.getAdapter();
                        paymentAdapter.paymentMethod = null;
                        paymentAdapter.rebuildItems();
                        SubscriptionAdapter invoicesAdapter = fragment.contentView.getAdapter();
                        invoicesAdapter.invoices = new ArrayList<>();
                        invoicesAdapter.rebuildItems();
                        fragment.contentView.showError(
                                fragment.getString(R.string.view_subscription_error_icloud_title),
                                fragment.getString(R.string.view_subscription_error_icloud_description), null, null);

                        // Returning here skips the payment-method and invoice requests, so
                        // showInvoices never runs for this case.
                        return;
                    }

                    SubscriptionAdapter adapter = fragment.contentView.getAdapter();
                    adapter.subscription = new SubscriptionViewModel(fragment.getContext(), subscription);
                    adapter.rebuildItems();
                }
                // Only a Barber user can have a payment method fetched; any other user goes
                // straight to updatePaymentMethod(null), which still requests invoices. A null
                // subscription follows this same path.
                User user = fragment.authenticationManager.getAuthenticatedUser();
                if (user instanceof Barber) {
                    fragment.subscriptionService.getPaymentMethod(new SubscriptionDialogFragment$2(fragment), (Barber) user);
                } else {
                    fragment.updatePaymentMethod(null);
                }

                return;
            case 1:
                ((SubscriptionDialogFragment$2) this.callback).fragment.updatePaymentMethod((PaymentMethod) this.result);
                return;
            default:
                // The result is passed on as an unchecked raw List; showInvoices expects its
                // elements to be Invoice.
                SubscriptionDialogFragment.showInvoices(((SubscriptionDialogFragment$3) this.callback).fragment, (List) this.result);
        }
    }
}
