/*
 * Butter Knife binding that fills PaymentMethodRecyclerItemView's detail view field from the
 * source view by id, throwing when the view is absent or has the wrong type.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public class PaymentMethodRecyclerItemView_ViewBinding implements Unbinder {

    public PaymentMethodRecyclerItemView_ViewBinding(PaymentMethodRecyclerItemView target, View source) {
        target.paymentMethodDetailView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_payment_method_payment_method_detail_view,
                "field 'paymentMethodDetailView'", PaymentMethodDetailView.class);
    }

    /**
     * Does nothing, so the field keeps its reference.
     */
    @Override
    public void unbind() {
    }
}
