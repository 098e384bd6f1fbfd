/*
 * Item view for a voucher row, built on RecyclerItemView with the recycler_item_view_voucher
 * layout passed to the superclass constructor. Its four fields are filled by ButterKnife from
 * views in that layout. They are protected, so the generated binding class in this package can
 * assign them.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class VoucherRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_voucher_profile_picture_view)
    protected ProfilePictureView profilePictureView;
    @BindView(R.id.recycler_item_view_voucher_discount_value_text_view)
    protected TextView discountValueTextView;
    @BindView(R.id.recycler_item_view_voucher_barber_name_text_view)
    protected TextView barberNameTextView;
    @BindView(R.id.recycler_item_view_voucher_expiry_date_text_view)
    protected TextView expiryDateTextView;

    public VoucherRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_voucher);
    }
}
