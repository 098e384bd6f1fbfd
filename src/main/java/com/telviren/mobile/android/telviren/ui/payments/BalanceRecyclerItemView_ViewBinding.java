/*
 * Finds the six balance row children by id and assigns them to the target's fields. The three
 * marker views are fetched as plain Views with no type check. The three text views must be the
 * app's TextView widget. A missing view throws with the quoted field name, and unbind does
 * nothing.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BalanceRecyclerItemView_ViewBinding implements Unbinder {
    public BalanceRecyclerItemView_ViewBinding(BalanceRecyclerItemView target, View source) {
        // A plain View lookup is enough for the markers, since the row only sets their
        // backgrounds.
        target.availableView =
                Utils.findRequiredView(source, R.id.recycler_item_view_balance_available_view,
                        "field 'availableView'");
        target.availableTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_balance_available_text_view,
                        "field 'availableTextView'", TextView.class);
        target.processingView =
                Utils.findRequiredView(source, R.id.recycler_item_view_balance_processing_view,
                        "field 'processingView'");
        target.processingTextView =
                Utils.findRequiredViewAsType(source,
                        R.id.recycler_item_view_balance_processing_text_view,
                        "field 'processingTextView'", TextView.class);
        target.owedView =
                Utils.findRequiredView(source, R.id.recycler_item_view_balance_owed_view,
                        "field 'owedView'");
        target.owedTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_balance_owed_text_view,
                        "field 'owedTextView'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
