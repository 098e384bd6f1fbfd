/*
 * Assigns the amount, number, status and date text views of an invoice row, found by resource ID
 * in the source view, to the matching fields of the target, each cast to the app's TextView.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class InvoiceRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * The binding order differs from the field declaration order without effect, since each lookup
     * is independent; any missing or mistyped ID still throws here.
     */
    public InvoiceRecyclerItemView_ViewBinding(InvoiceRecyclerItemView target, View source) {
        target.amountTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_invoice_amount_text_view, "field 'amountTextView'",
                TextView.class);

        target.numberTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_invoice_number_text_view, "field 'numberTextView'",
                TextView.class);

        target.statusTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_invoice_status_text_view, "field 'statusTextView'",
                TextView.class);

        target.dateTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_invoice_date_text_view, "field 'dateTextView'", TextView
                .class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
