/*
 * Wraps the pro subscription promotion view as a list row, loading its own layout through the base
 * item view and forwarding listener registration to the inner promotion view.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

public class ProSubscriptionPromotionRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_pro_subscription_promotion_view)
    protected ProSubscriptionPromotionView proSubscriptionPromotionView;

    public ProSubscriptionPromotionRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_pro_subscription_promotion);
    }

    /**
     * The listener is stored on the inner view, so clicks on its learn more text reach it
     * directly.
     */
    public void setListener(Listener listener) {
        proSubscriptionPromotionView.setListener(listener);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<ProSubscriptionPromotionRecyclerItemView> {

        public ViewHolder(RecyclerItemView view) {
            super(view);
        }

    }

    /**
     * Adds no methods, so any implementation also satisfies the inner view's listener type.
     */
    public interface Listener extends ProSubscriptionPromotionView.Listener {

    }

}
