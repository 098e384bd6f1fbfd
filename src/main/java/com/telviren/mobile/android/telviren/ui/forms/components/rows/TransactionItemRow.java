/*
 * Shows a read-only line of a transaction with a label and a price, where a discount strikes out
 * the original price and shows the reduced one next to it. The row holds label, price and discount
 * as plain fields, and the view reads them on each redraw.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

public final class TransactionItemRow extends BaseRow<String, TransactionItemRow.TransactionItemRowView> {

    public String label;
    /**
     * Price and discount are in the same units; the discount is subtracted from the price for
     * display.
     */
    public double price;
    public double discount;

    public TransactionItemRow(int rowId, Row.OnSetupRowListener onSetupRowListener) {
        super(rowId, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        return new TransactionItemRow.TransactionItemRowView(context, this, R.layout.row_view_transaction_item);
    }

    public static final class TransactionItemRowView extends BaseRow.BaseRowView<String, TransactionItemRow> {
        @BindView(R.id.row_view_transaction_item_label_text_view)
        protected TextView labelTextView;
        @BindView(R.id.row_view_transaction_item_price_text_view)
        protected TextView priceTextView;

        public TransactionItemRowView(Context context, Row row, int viewResId) {
            super(context, row, viewResId);
        }

        @Override
        public final void updateView() {
            super.updateView();

            labelTextView.setText((row).label);

            // Only a discount above 0 changes the display; zero or a negative discount shows the
            // plain price.
            if ((row).discount > 0) {
                SpannableStringBuilder message = new SpannableStringBuilder(PriceFormat.formatCurrency((row).price));
                message.applySpan(new StrikethroughSpan());
                message.applySpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_tertiary)));
                // The reduced price is floored at 0: price 12.00 with discount 15.00 shows the
                // struck 12.00, two spaces, then the currency form of 0; with discount 2.50 the
                // second amount is 9.50.
                priceTextView.setText(TextUtils.concat(message.spannable, "  ", PriceFormat.formatCurrency(Math.max((row).price - (row).discount, 0))));
            } else {
                priceTextView.setText(PriceFormat.formatCurrency((row).price));
            }
        }
    }
}
