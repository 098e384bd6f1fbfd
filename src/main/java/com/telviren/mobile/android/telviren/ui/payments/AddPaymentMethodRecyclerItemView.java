package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;

/**
 * List row for adding a payment method. Only its icon is bound; all of its content comes from the
 * layout.
 */
public class AddPaymentMethodRecyclerItemView extends SelectableRecyclerItemView {

    public IconImageView iconImageView;

    public AddPaymentMethodRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_add_payment_method);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<AddPaymentMethodRecyclerItemView> {

        public ViewHolder(AddPaymentMethodRecyclerItemView itemView) {
            super(itemView);
        }
    }
}
