/*
 * Text input row for a person's name, with String values and a name-specific keyboard setup.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.InputType;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

public final class NameRow extends BaseTextInputRow<String, NameRow.NameRowView> {

    public NameRow(int id, Row.OnSetupRowListener listener) {
        super(id, listener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        NameRowView view = new NameRowView(context, this);
        // Plain text with the person-name variation; the cap-words flag makes the keyboard
        // capitalize the first letter of each word.
        view.textInput.setInputType((InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME));
        return view;
    }

    public static final class NameRowView
            extends BaseTextInputRow.BaseTextInputRowView<String, NameRow> {

        public NameRowView(Context context, Row row) {
            super(context, row);
        }

    }

}
