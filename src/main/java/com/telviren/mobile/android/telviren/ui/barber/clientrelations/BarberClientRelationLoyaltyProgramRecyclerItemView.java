/*
 * A recycler row showing reward, progress and goal texts and a horizontal progress bar. Its four
 * views are bound from the layout passed to the constructor through the matching binding class,
 * and the nested ViewHolder wraps the row for the adapter.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.HorizontalProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

class BarberClientRelationLoyaltyProgramRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_barber_client_relation_loyalty_program_reward_text_view)
    protected TextView rewardTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_loyalty_program_progress_text_view)
    protected TextView progressTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_loyalty_program_goal_text_view)
    protected TextView goalTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_loyalty_program_horizontal_progress_bar)
    protected HorizontalProgressBar progressBar;

    /**
     * layoutId must contain all four bound ids with matching view types, because the binding
     * requires every one of them.
     */
    public BarberClientRelationLoyaltyProgramRecyclerItemView(final Context context,
                                                              final int layoutId) {
        super(context, layoutId);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<BarberClientRelationLoyaltyProgramRecyclerItemView> {

        public ViewHolder(final RecyclerItemView view) {
            super(view);
        }
    }
}
