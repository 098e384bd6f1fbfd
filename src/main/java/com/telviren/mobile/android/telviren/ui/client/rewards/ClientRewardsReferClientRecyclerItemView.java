/*
 * Row view for a client-to-client referral entry. It shows the barber's name and profile picture
 * next to the referee's and the referrer's reward texts. The four protected fields are assigned by
 * the matching binding class in the same package.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientRewardsReferClientRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_client_rewards_refer_client_barber_name_text_view)
    protected TextView barberNameTextView;
    @BindView(R.id.recycler_item_view_client_rewards_refer_client_barber_profile_picture_view)
    protected ProfilePictureView barberProfilePictureView;
    @BindView(R.id.recycler_item_view_client_rewards_refer_client_referee_reward_text_view)
    protected TextView refereeRewardTextView;
    @BindView(R.id.recycler_item_view_client_rewards_refer_client_referrer_reward_text_view)
    protected TextView referrerRewardTextView;

    /**
     * Passes this row's layout resource to RecyclerItemView. The fields stay null until the
     * binding runs.
     */
    public ClientRewardsReferClientRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_client_rewards_refer_client);
    }

    /**
     * Only narrows the generic type to this row; it adds no behavior.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<ClientRewardsReferClientRecyclerItemView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }
}
