/*
 * Butter Knife binding for the loyalty-program row. Its constructor looks up each of the six
 * annotated views inside the given root view by id and assigns it to the matching row field with a
 * type check.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.HorizontalProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientRewardsLoyaltyProgramRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * Utils.findRequiredViewAsType fails when a view with the id is missing or has another type,
     * naming the quoted field in its message. A layout that drops or changes one of these ids
     * therefore fails while the row is being bound, not later on first use. The order of the
     * assignments does not matter.
     */
    public ClientRewardsLoyaltyProgramRecyclerItemView_ViewBinding(ClientRewardsLoyaltyProgramRecyclerItemView clientRewardsLoyaltyProgramRecyclerItemView, View view) {
        clientRewardsLoyaltyProgramRecyclerItemView.barberProfilePictureView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_loyalty_program_barber_profile_picture_view, "field 'barberProfilePictureView'", ProfilePictureView.class);
        clientRewardsLoyaltyProgramRecyclerItemView.rewardTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_loyalty_program_reward_text_view, "field 'rewardTextView'", TextView.class);
        clientRewardsLoyaltyProgramRecyclerItemView.barberNameTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_loyalty_program_barber_name_text_view, "field 'barberNameTextView'", TextView.class);
        clientRewardsLoyaltyProgramRecyclerItemView.progressTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_loyalty_program_progress_text_view, "field 'progressTextView'", TextView.class);
        clientRewardsLoyaltyProgramRecyclerItemView.goalTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_loyalty_program_goal_text_view, "field 'goalTextView'", TextView.class);
        clientRewardsLoyaltyProgramRecyclerItemView.progressBar = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_loyalty_program_horizontal_progress_bar, "field 'progressBar'", HorizontalProgressBar.class);
    }

    /**
     * Empty: no field is cleared, so the row keeps its view references after unbind.
     */
    public void unbind() {
    }
}
