/*
 * Text input row for a password, with String values, a password keyboard and masked characters.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

public final class PasswordRow extends BaseTextInputRow<String, PasswordRow.PasswordRowView> {

    public PasswordRow(int id, Row.OnSetupRowListener listener) {
        super(id, listener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        PasswordRow.PasswordRowView view = new PasswordRow.PasswordRowView(context, this);
        // The password variation tells the keyboard this is a password field.
        view.textInput.setInputType((InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Masks each typed character in the field.
        view.textInput.setTransformationMethod(new PasswordTransformationMethod());
        return view;
    }

    public static final class PasswordRowView
            extends BaseTextInputRow.BaseTextInputRowView<String, PasswordRow> {

        public PasswordRowView(Context context, Row row) {
            super(context, row);
        }

    }

}
