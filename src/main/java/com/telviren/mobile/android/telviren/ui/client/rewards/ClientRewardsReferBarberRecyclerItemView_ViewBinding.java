/*
 * Butter Knife binding that finds the referrer and referee reward text views in the row's root
 * view and assigns them to its fields. A missing id or a wrong view type makes
 * findRequiredViewAsType fail at bind time.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientRewardsReferBarberRecyclerItemView_ViewBinding implements Unbinder {

    public ClientRewardsReferBarberRecyclerItemView_ViewBinding(ClientRewardsReferBarberRecyclerItemView clientRewardsReferBarberRecyclerItemView, View view) {
        clientRewardsReferBarberRecyclerItemView.referrerRewardTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_refer_barber_referrer_reward_text_view, "field 'referrerRewardTextView'", TextView.class);
        clientRewardsReferBarberRecyclerItemView.refereeRewardTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_refer_barber_referee_reward_text_view, "field 'refereeRewardTextView'", TextView.class);
    }

    /**
     * Empty, so the fields keep their views after unbind.
     */
    public void unbind() {
    }
}
