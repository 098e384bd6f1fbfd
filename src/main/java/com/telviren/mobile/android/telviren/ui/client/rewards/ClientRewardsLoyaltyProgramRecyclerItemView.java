/*
 * Row view for one loyalty program in the rewards list. It supplies its own layout and exposes
 * text views for the barber name, goal, progress and reward, plus a profile picture and a
 * horizontal progress bar. The matching _ViewBinding class fills these fields by resource id.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.HorizontalProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientRewardsLoyaltyProgramRecyclerItemView extends RecyclerItemView {

    /**
     * The fields are protected, and the binding class shares this package, so it can assign them
     * directly. They stay null until that binding has run.
     */
    @BindView(R.id.recycler_item_view_client_rewards_loyalty_program_barber_name_text_view)
    protected TextView barberNameTextView;
    @BindView(R.id.recycler_item_view_client_rewards_loyalty_program_barber_profile_picture_view)
    protected ProfilePictureView barberProfilePictureView;
    @BindView(R.id.recycler_item_view_client_rewards_loyalty_program_goal_text_view)
    protected TextView goalTextView;
    @BindView(R.id.recycler_item_view_client_rewards_loyalty_program_horizontal_progress_bar)
    protected HorizontalProgressBar progressBar;
    @BindView(R.id.recycler_item_view_client_rewards_loyalty_program_progress_text_view)
    protected TextView progressTextView;
    @BindView(R.id.recycler_item_view_client_rewards_loyalty_program_reward_text_view)
    protected TextView rewardTextView;

    /**
     * Hands this row's layout resource to the RecyclerItemView constructor.
     */
    public ClientRewardsLoyaltyProgramRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_client_rewards_loyalty_program);
    }

    /**
     * Only narrows the generic type to this row. It adds no behavior to
     * RecyclerItemView.ViewHolder.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<ClientRewardsLoyaltyProgramRecyclerItemView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }
}
