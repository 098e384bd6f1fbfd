/*
 * Recycler list row that shows the pro subscription layout and passes taps on its learn-more text
 * to an optional listener. The learn-more view is used right after the superclass constructor
 * returns, so that constructor must already have inflated and bound the layout.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ProSubscriptionRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_pro_subscription_learn_more_text_view) public TextView learnMoreTextView;

    public Listener listener;

    public ProSubscriptionRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_pro_subscription);
        // The listener is read at click time, so one set after construction still gets taps. With
        // no listener set, the tap is ignored.
        learnMoreTextView.setOnClickListener(view -> {
            if (listener != null) listener.onLearnMoreClick();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onLearnMoreClick();

    }

    /**
     * Typed holder that ties the generic recycler holder to this row view class.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<ProSubscriptionRecyclerItemView> {

        public ViewHolder(ProSubscriptionRecyclerItemView view) { super(view); }

    }

}
