/*
 * A recycler row for the relation's header: a profile picture, a name and a pill for blocked
 * status, each bound from the layout passed to the constructor. The nested ViewHolder wraps the
 * row for the adapter.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

class BarberClientRelationOverviewRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_barber_client_relation_overview_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    @BindView(R.id.recycler_item_view_barber_client_relation_overview_name_text_view)
    protected TextView nameTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_overview_blocked_pill_text_view)
    protected PillTextView blockedStatusPillTextView;

    /**
     * layoutId must contain all three bound ids with matching view types, because the binding
     * requires every one of them.
     */
    public BarberClientRelationOverviewRecyclerItemView(final Context context,
                                                        final int layoutId) {
        super(context, layoutId);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<BarberClientRelationOverviewRecyclerItemView> {

        public ViewHolder(final RecyclerItemView view) {
            super(view);
        }
    }
}
