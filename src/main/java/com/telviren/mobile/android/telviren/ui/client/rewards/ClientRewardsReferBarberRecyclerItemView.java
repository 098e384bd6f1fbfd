/*
 * Row view for the client-to-barber referral entry, with text views for the referee's and the
 * referrer's reward. The matching binding class fills them, and the constructor supplies the
 * layout.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientRewardsReferBarberRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_client_rewards_refer_barber_referee_reward_text_view)
    protected TextView refereeRewardTextView;
    @BindView(R.id.recycler_item_view_client_rewards_refer_barber_referrer_reward_text_view)
    protected TextView referrerRewardTextView;

    public ClientRewardsReferBarberRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_client_rewards_refer_barber);
    }

    /**
     * Only narrows the generic type; it adds no behavior.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<ClientRewardsReferBarberRecyclerItemView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }
}
