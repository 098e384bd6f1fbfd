/*
 * Row view for a barber service with a promotion. It shows the service name, the barber's name and
 * profile picture, and duration and price texts. These protected fields are filled by the matching
 * binding class in this package.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientRewardsServicePromotionRecyclerView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_client_rewards_service_promotion_barber_name_text_view)
    protected TextView barberNameTextView;
    @BindView(R.id.recycler_item_view_client_rewards_service_promotion_barber_profile_picture_view)
    protected ProfilePictureView barberProfilePictureView;
    @BindView(R.id.recycler_item_view_client_rewards_service_promotion_duration_text_view)
    protected TextView durationTextView;
    @BindView(R.id.recycler_item_view_client_rewards_service_promotion_price_text_view)
    protected TextView priceTextView;
    @BindView(R.id.recycler_item_view_client_rewards_service_promotion_service_name_text_view)
    protected TextView serviceNameTextView;

    /**
     * Hands the service-promotion layout resource to RecyclerItemView. The five fields remain null
     * until the binding has run.
     */
    public ClientRewardsServicePromotionRecyclerView(Context context) {
        super(context, R.layout.recycler_item_view_client_rewards_service_promotion);
    }

    /**
     * Only narrows the generic type to this row; it adds no behavior to the base holder.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<ClientRewardsServicePromotionRecyclerView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }
}
