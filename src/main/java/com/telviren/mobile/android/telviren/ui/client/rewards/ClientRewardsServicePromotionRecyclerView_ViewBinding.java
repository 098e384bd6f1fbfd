/*
 * Butter Knife binding for the service-promotion row. Its constructor looks up the profile picture
 * and four text views inside the given root view by id and assigns each to the matching row field.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientRewardsServicePromotionRecyclerView_ViewBinding implements Unbinder {

    /**
     * findRequiredViewAsType fails if an id is not in the inflated layout or the view has another
     * type, naming the quoted field. So layout changes that drop one of these five ids fail as
     * soon as the row is bound. The order of the assignments has no effect.
     */
    public ClientRewardsServicePromotionRecyclerView_ViewBinding(ClientRewardsServicePromotionRecyclerView clientRewardsServicePromotionRecyclerView, View view) {
        clientRewardsServicePromotionRecyclerView.barberProfilePictureView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_service_promotion_barber_profile_picture_view, "field 'barberProfilePictureView'", ProfilePictureView.class);
        clientRewardsServicePromotionRecyclerView.serviceNameTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_service_promotion_service_name_text_view, "field 'serviceNameTextView'", TextView.class);
        clientRewardsServicePromotionRecyclerView.barberNameTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_service_promotion_barber_name_text_view, "field 'barberNameTextView'", TextView.class);
        clientRewardsServicePromotionRecyclerView.durationTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_service_promotion_duration_text_view, "field 'durationTextView'", TextView.class);
        clientRewardsServicePromotionRecyclerView.priceTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_client_rewards_service_promotion_price_text_view, "field 'priceTextView'", TextView.class);
    }

    /**
     * Empty: the row keeps its view references after unbind.
     */
    public void unbind() {
    }
}
