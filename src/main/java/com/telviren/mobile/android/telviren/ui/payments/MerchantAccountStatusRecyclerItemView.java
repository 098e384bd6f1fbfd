/*
 * An account status row inflated from its own layout, with a title, a description and an icon for
 * a caller to set. The constructor only inflates, so all three keep their layout defaults until
 * filled in.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class MerchantAccountStatusRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_merchant_account_status_description_text_view)
    public TextView descriptionTextView;

    /**
     * Uses the app's IconImageView rather than a plain ImageView; the binding requires that exact
     * type.
     */
    @BindView(R.id.recycler_item_view_merchant_account_status_icon_image_view)
    public IconImageView iconImageView;

    @BindView(R.id.recycler_item_view_merchant_account_status_title_text_view)
    public TextView titleTextView;

    public MerchantAccountStatusRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_merchant_account_status);
    }

    /**
     * Typed holder so an adapter can reach the status row's views without casting.
     */
    public static class ViewHolder
            extends RecyclerItemView.ViewHolder<MerchantAccountStatusRecyclerItemView> {

        public ViewHolder(MerchantAccountStatusRecyclerItemView itemView) {
            super(itemView);
        }
    }
}
