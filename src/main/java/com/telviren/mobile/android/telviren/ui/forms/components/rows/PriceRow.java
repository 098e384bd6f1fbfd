/*
 * Form row for a whole-number price held as an Integer. createView builds the text-input view. The
 * view converts the value both ways: formatValue renders it as currency for display,
 * formatEditValue renders it with no format options for editing, and parseValue turns typed text
 * back into an Integer through PriceFormat.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

import java.util.EnumSet;

public final class PriceRow extends BaseTextInputRow<Integer, PriceRow.PriceRowView> {

    public PriceRow(int viewType, Row.OnSetupRowListener onSetupRowListener) {
        super(viewType, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        PriceRowView priceRowView = new PriceRowView(context, this);
        priceRowView.maxLength = 7;
        priceRowView.textInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only digits and the dollar sign are accepted as key input.
        priceRowView.textInput.setKeyListener(DigitsKeyListener.getInstance("$1234567890"));
        return priceRowView;
    }

    public static final class PriceRowView extends BaseTextInputRow.BaseTextInputRowView<Integer, PriceRow> {

        public PriceRowView(Context context, Row row) {
            super(context, row);
        }

        @Override
        public final String formatValue(Object value) {
            // Null and zero both show as an empty field, so an unset price and a price of 0 look
            // the same; any other value goes through formatCurrency.
            return (value == null || (Integer) value == 0) ? "" :
                    PriceFormat.formatCurrency((Integer) value);
        }

        @Override
        public final String formatEditValue(Object value) {
            // Same empty rule as formatValue, but the edit text uses formatPrice with an empty
            // option set.
            return (value == null || (Integer) value == 0) ? "" :
                    PriceFormat.formatPrice((Integer) value, EnumSet.noneOf(PriceFormat.Options.class));
        }

        @Override
        public final Integer parseValue(String editValue) {
            // The result of parsePrice is narrowed to int before boxing, so it is stored as a
            // whole number.
            return (int) PriceFormat.parsePrice(editValue);
        }
    }
}
