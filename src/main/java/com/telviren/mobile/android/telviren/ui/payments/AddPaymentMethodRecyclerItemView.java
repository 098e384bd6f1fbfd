package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;

/**
 * List row for adding a payment method. It binds no fields, so all of its content comes from the
 * layout.
 */
public class AddPaymentMethodRecyclerItemView extends SelectableRecyclerItemView {

    public AddPaymentMethodRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_add_payment_method);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<AddPaymentMethodRecyclerItemView> {

        public ViewHolder(AddPaymentMethodRecyclerItemView itemView) {
            super(itemView);
        }
    }
}
