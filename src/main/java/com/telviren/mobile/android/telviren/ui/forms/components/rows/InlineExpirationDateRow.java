/*
 * Provides a form row whose LocalDate value is entered through an inline expiration date picker;
 * the row creates its view, and the view registers itself as the picker's listener.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.pickers.ExpirationDatePickerView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

import java.time.LocalDate;

public final class InlineExpirationDateRow extends BaseRow<LocalDate, InlineExpirationDateRow.InlineExpirationDateRowView> {
    public InlineExpirationDateRow(int id) {
        // Built without a listener, so only its id identifies it; the verify-checkout form reads
        // its value by that id.
        super(id, null);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        return new InlineExpirationDateRowView(context, this);
    }

    public static final class InlineExpirationDateRowView extends BaseRow.BaseRowView<LocalDate, InlineExpirationDateRow> implements ExpirationDatePickerView.Listener {
        @BindView(R.id.row_view_inline_expiration_expiration_date_picker_view)
        protected ExpirationDatePickerView expirationDatePickerView;

        public InlineExpirationDateRowView(Context context, InlineExpirationDateRow inlineExpirationDateRow) {
            super(context, inlineExpirationDateRow, R.layout.row_view_inline_expiration_date);
            // The picker field must already be bound when the base constructor returns, or this
            // call fails on a null field.
            this.expirationDatePickerView.setListener(this);
        }
    }
}
