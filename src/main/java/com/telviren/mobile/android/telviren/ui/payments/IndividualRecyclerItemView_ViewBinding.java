/*
 * Binds the name, address and status text views of an individual row by id, in that order. Each
 * must exist and be the app's TextView, or the lookup throws with the quoted field name. unbind
 * clears nothing.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class IndividualRecyclerItemView_ViewBinding implements Unbinder {
    public IndividualRecyclerItemView_ViewBinding(IndividualRecyclerItemView target, View source) {
        target.nameTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_individual_name_text_view,
                        "field 'nameTextView'", TextView.class);
        target.addressTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_individual_address_text_view,
                        "field 'addressTextView'", TextView.class);
        target.statusTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_individual_status_text_view,
                        "field 'statusTextView'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
