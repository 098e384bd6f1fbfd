/*
 * Shows a single-line text form row for entering a web address, with the keyboard set up for URIs
 * and without suggestions; all other behaviour comes from the text input base row.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.InputType;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

public final class UrlRow extends BaseTextInputRow<String, UrlRow.UrlRowView> {

    public UrlRow(int rowId, Row.OnSetupRowListener onSetupRowListener) {
        super(rowId, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        UrlRowView view = new UrlRowView(context, this);
        // TYPE_TEXT_VARIATION_URI asks for a keyboard layout suited to addresses, and
        // NO_SUGGESTIONS stops the keyboard from offering word completions.
        view.textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_URI);
        return view;
    }

    public static final class UrlRowView extends BaseTextInputRow.BaseTextInputRowView<String, UrlRow> {

        public UrlRowView(Context context, Row row) {
            super(context, row);
        }
    }
}
