/*
 * Looks up each of the voucher row's four views by id in source and casts it to the field's type.
 * findRequiredViewAsType throws if a view is missing or of another type, naming the quoted field
 * in the message.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ClientRewardsVoucherRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * The views are found under source, and the results are written straight into target's
     * protected fields.
     */
    public ClientRewardsVoucherRecyclerItemView_ViewBinding(
        ClientRewardsVoucherRecyclerItemView target, View source) {
        target.barberProfilePictureView = Utils.findRequiredViewAsType(source,
            R.id.recycler_item_view_client_rewards_voucher_barber_profile_picture_view,
            "field 'barberProfilePictureView'", ProfilePictureView.class);
        target.discountValueTextView = Utils.findRequiredViewAsType(source,
            R.id.recycler_item_view_client_rewards_voucher_discount_value_text_view,
            "field 'discountValueTextView'", TextView.class);
        target.barberNameTextView = Utils.findRequiredViewAsType(source,
            R.id.recycler_item_view_client_rewards_voucher_barber_name_text_view,
            "field 'barberNameTextView'", TextView.class);
        target.expiryDateTextView = Utils.findRequiredViewAsType(source,
            R.id.recycler_item_view_client_rewards_voucher_expiry_date_text_view,
            "field 'expiryDateTextView'", TextView.class);
    }

    /**
     * Nothing is released here, so target keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
