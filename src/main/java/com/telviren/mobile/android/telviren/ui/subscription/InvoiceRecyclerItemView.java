/*
 * Declares an invoice list row whose four text views are bound by annotation and whose layout
 * resource is handed to the shared list item base. It also declares a view holder typed to this
 * row.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class InvoiceRecyclerItemView extends RecyclerItemView {

    /**
     * These fields are protected, not private, because the binding class in the same package sets
     * them directly.
     */
    @BindView(R.id.recycler_item_view_invoice_amount_text_view)
    protected TextView amountTextView;

    @BindView(R.id.recycler_item_view_invoice_date_text_view)
    protected TextView dateTextView;

    @BindView(R.id.recycler_item_view_invoice_number_text_view)
    protected TextView numberTextView;

    @BindView(R.id.recycler_item_view_invoice_status_text_view)
    protected TextView statusTextView;

    public InvoiceRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_invoice);
    }

    /**
     * The holder is typed to this row, but its constructor accepts any RecyclerItemView.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<InvoiceRecyclerItemView> {

        public ViewHolder(RecyclerItemView view) {
            super(view);
        }

    }

}
