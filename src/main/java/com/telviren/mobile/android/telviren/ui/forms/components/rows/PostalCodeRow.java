/*
 * Text input row for a postal code, with String values and a text keyboard set for postal
 * addresses.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.InputType;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

public final class PostalCodeRow extends BaseTextInputRow<String, PostalCodeRow.PostalCodeRowView> {


    public PostalCodeRow(int id, Row.OnSetupRowListener listener) {
        super(id, listener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        PostalCodeRowView view = new PostalCodeRowView(context, this);
        // Plain text with the postal-address variation, so letters and digits can both be entered.
        view.textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        return view;
    }

    public static final class PostalCodeRowView
            extends BaseTextInputRow.BaseTextInputRowView<String, PostalCodeRow> {

        public PostalCodeRowView(Context context, Row row) {
            super(context, row);
        }

    }

}
