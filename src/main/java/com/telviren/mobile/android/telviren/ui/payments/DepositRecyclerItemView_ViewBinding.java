/*
 * Binds the amount, status and date text views of a deposit row by id, in that order. Each must
 * exist and be the app's TextView, or the lookup throws naming the field. unbind leaves the fields
 * set.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class DepositRecyclerItemView_ViewBinding implements Unbinder {
    public DepositRecyclerItemView_ViewBinding(DepositRecyclerItemView target, View source) {
        target.amountTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_deposit_amount_text_view,
                        "field 'amountTextView'", TextView.class);
        target.statusTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_deposit_status_text_view,
                        "field 'statusTextView'", TextView.class);
        target.dateTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_deposit_date_text_view,
                        "field 'dateTextView'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
