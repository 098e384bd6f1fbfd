/*
 * Binds the title, description and status text views of a deposit method row by id, in that order.
 * Each must exist and be the app's TextView; otherwise the lookup throws with the quoted field
 * name. unbind clears nothing, so the fields keep their views.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class DepositMethodRecyclerItemView_ViewBinding implements Unbinder  {
    public DepositMethodRecyclerItemView_ViewBinding(DepositMethodRecyclerItemView target, View source) {
        target.titleTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_deposit_method_title_text_view,
                        "field 'titleTextView'", TextView.class);
        target.descriptionTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_deposit_method_description_text_view,
                        "field 'descriptionTextView'", TextView.class);
        target.statusTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_deposit_method_status_text_view,
                        "field 'statusTextView'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
