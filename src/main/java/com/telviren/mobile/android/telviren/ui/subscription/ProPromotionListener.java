/*
 * Reacts to the "learn more" action on the Pro promotion item by opening the pricing web dialog
 * through the adapter's listener.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

public final class ProPromotionListener implements ProSubscriptionPromotionRecyclerItemView.Listener {

    public final SubscriptionAdapter adapter;

    public ProPromotionListener(SubscriptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLearnMoreClick() {
        SubscriptionAdapter.Listener listener = adapter.listener;

        // A missing listener makes the click do nothing. When present, the listener is assumed to
        // be a SubscriptionDialogFragment, which onCreateView sets up.
        if (listener != null) {
            SubscriptionDialogFragment subscriptionDialogFragment = (SubscriptionDialogFragment) listener;
            subscriptionDialogFragment.showDialog(SubscriptionPricingDialogFragment.newInstance(subscriptionDialogFragment.getContext()));
        }
    }
}
