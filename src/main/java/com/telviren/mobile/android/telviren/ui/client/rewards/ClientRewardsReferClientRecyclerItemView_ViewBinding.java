/*
 * Butter Knife binding for the client-to-client referral row. Its constructor finds the profile
 * picture and three text views inside the given root view by id and assigns them to the row's
 * fields.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientRewardsReferClientRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * Each lookup fails if its id is absent from the layout or the view is of another type. The
     * quoted field name appears in that error, so a renamed layout id shows up when the row is
     * bound.
     */
    public ClientRewardsReferClientRecyclerItemView_ViewBinding(ClientRewardsReferClientRecyclerItemView clientRewardsReferClientRecyclerItemView, View view) {
        clientRewardsReferClientRecyclerItemView.barberProfilePictureView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_refer_client_barber_profile_picture_view, "field 'barberProfilePictureView'", ProfilePictureView.class);
        clientRewardsReferClientRecyclerItemView.referrerRewardTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_refer_client_referrer_reward_text_view, "field 'referrerRewardTextView'", TextView.class);
        clientRewardsReferClientRecyclerItemView.barberNameTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_refer_client_barber_name_text_view, "field 'barberNameTextView'", TextView.class);
        clientRewardsReferClientRecyclerItemView.refereeRewardTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_refer_client_referee_reward_text_view, "field 'refereeRewardTextView'", TextView.class);
    }

    /**
     * Empty: no references are cleared on unbind.
     */
    public void unbind() {
    }
}
