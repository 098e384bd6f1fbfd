/*
 * List row inflated from its own layout, whose PaymentMethodDetailView child is assigned by the
 * matching binding class. The ViewHolder takes a PaymentMethodViewEntity and pushes its icon and
 * resolved description into that detail view, along with the row's selected state.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.utils.Icon;

/**
 * List row showing one saved payment method: its icon and description.
 */
public class PaymentMethodRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_payment_method_payment_method_detail_view)
    protected PaymentMethodDetailView paymentMethodDetailView;

    public PaymentMethodRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_payment_method);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<PaymentMethodRecyclerItemView> {

        public ViewHolder(PaymentMethodRecyclerItemView itemView) {
            super(itemView);
        }

        /**
         * A null payment method clears the row.
         */
        public void bind(PaymentMethodViewEntity paymentMethod, boolean selected) {
            PaymentMethodRecyclerItemView itemView = recyclerItemView;
            PaymentMethodDetailView detailView = itemView.paymentMethodDetailView;
            // The entity's drawable id is wrapped with Icon.of; with a null entity the icon is set
            // to null.
            detailView.setIcon(paymentMethod != null ? Icon.of(paymentMethod.getIcon().getDrawableId()) : null);
            // The description is resolved with the row's own context, so it follows that context's
            // resources.
            detailView.setTitle(paymentMethod != null ? paymentMethod.getDescription().getString(itemView.getContext()) : null);
            // Selection is applied even when the entity is null; PaymentMethodAdapter always
            // passes false.
            itemView.setSelected(selected);
        }
    }
}
