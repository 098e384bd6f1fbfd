package com.telviren.mobile.android.telviren.ui.client.home;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class VoucherRecyclerItemView extends RecyclerItemView {

    @BindView
    protected ProfilePictureView profilePictureView;
    @BindView
    protected TextView discountValueTextView;
    @BindView
    protected TextView barberNameTextView;
    @BindView
    protected TextView expiryDateTextView;

    public VoucherRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_voucher);
    }
}
