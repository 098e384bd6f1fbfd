/*
 * Recycler row showing one voucher: barber name, profile picture, discount value and expiry date,
 * inflated from the voucher layout. The generated binding class assigns its four views, and the
 * nested ViewHolder wraps the row for an adapter.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientRewardsVoucherRecyclerItemView extends RecyclerItemView {

    /**
     * Fields are protected, not private, because the generated binding class in this package
     * assigns them directly.
     */
    @BindView(R.id.recycler_item_view_client_rewards_voucher_barber_name_text_view)
    protected TextView barberNameTextView;

    @BindView(R.id.recycler_item_view_client_rewards_voucher_barber_profile_picture_view)
    protected ProfilePictureView barberProfilePictureView;

    @BindView(R.id.recycler_item_view_client_rewards_voucher_discount_value_text_view)
    protected TextView discountValueTextView;

    @BindView(R.id.recycler_item_view_client_rewards_voucher_expiry_date_text_view)
    protected TextView expiryDateTextView;

    public ClientRewardsVoucherRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_client_rewards_voucher);
    }

    /**
     * The type argument lets adapter code get this row type back from the holder without a cast.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<ClientRewardsVoucherRecyclerItemView> {

        public ViewHolder(RecyclerItemView itemView) {
            super(itemView);
        }
    }
}
