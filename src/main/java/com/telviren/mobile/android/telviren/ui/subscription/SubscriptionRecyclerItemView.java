/*
 * List item view for subscription details, inflated from its own layout. It exposes text views for
 * level, status and description, which are filled by code elsewhere. The nested ViewHolder wraps
 * an item view for the list.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class SubscriptionRecyclerItemView extends RecyclerItemView {

    /**
     * Bound by SubscriptionRecyclerItemView_ViewBinding, which fails if the layout lacks this id
     * or holds another view type.
     */
    @BindView(R.id.recycler_item_view_subscription_level_text_view) protected TextView levelTextView;

    @BindView(R.id.recycler_item_view_subscription_status_text_view) protected TextView statusTextView;

    @BindView(R.id.recycler_item_view_subscription_description_text_view) protected TextView descriptionTextView;

    /**
     * Wraps an existing RecyclerItemView instance and adds no state of its own.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<SubscriptionRecyclerItemView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

    }

    /**
     * The layout passed here must contain all three ids bound below.
     */
    public SubscriptionRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_subscription);
    }

}
