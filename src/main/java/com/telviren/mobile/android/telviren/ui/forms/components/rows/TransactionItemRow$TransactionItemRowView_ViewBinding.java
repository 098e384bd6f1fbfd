/*
 * Looks up the label and price text views of a transaction item row by id and stores them in the
 * row view's fields; unbinding does nothing.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class TransactionItemRow$TransactionItemRowView_ViewBinding implements Unbinder {
    public TransactionItemRow$TransactionItemRowView_ViewBinding(TransactionItemRow.TransactionItemRowView view, View source) {
        // A missing id or a view of another type makes the lookup throw, naming the field.
        view.labelTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.row_view_transaction_item_label_text_view, "field 'labelTextView'", TextView.class);
        view.priceTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.row_view_transaction_item_price_text_view, "field 'priceTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
