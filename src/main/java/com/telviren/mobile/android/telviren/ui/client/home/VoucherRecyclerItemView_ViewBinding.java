/*
 * Assigns the four view fields of a VoucherRecyclerItemView, each found by id within the source
 * view. The quoted field description is used only in the error ButterKnife throws when a required
 * view is missing or has the wrong type. unbind is empty, so the fields keep their references
 * after unbinding.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class VoucherRecyclerItemView_ViewBinding implements Unbinder {

    public VoucherRecyclerItemView_ViewBinding(VoucherRecyclerItemView target, View source) {
        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_voucher_profile_picture_view,
                "field 'profilePictureView'", ProfilePictureView.class);
        target.discountValueTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_voucher_discount_value_text_view,
                "field 'discountValueTextView'", TextView.class);
        target.barberNameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_voucher_barber_name_text_view,
                "field 'barberNameTextView'", TextView.class);
        target.expiryDateTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_voucher_expiry_date_text_view,
                "field 'expiryDateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
