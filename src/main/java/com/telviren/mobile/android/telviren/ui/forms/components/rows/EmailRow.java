/*
 * Email row that keeps a String value and gives it a single-line text input. createView builds an
 * EmailRowView bound to this row and sets its input type before returning it.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.InputType;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

/**
 * Single-line text row for an email address.
 */
public final class EmailRow extends BaseTextInputRow<String, EmailRow.EmailRowView> {

    public EmailRow(int id, Row.OnSetupRowListener listener) {
        super(id, listener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        // The view is built with this row, so each call to createView yields a new view tied to
        // the same row.
        EmailRowView view = new EmailRowView(context, this);
        // The email variation gives the keyboard its @ key and turns off auto-correction.
        view.textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The input type is set on every new view, so each one shows the email keyboard.
        return view;
    }

    public static final class EmailRowView
            extends BaseTextInputRow.BaseTextInputRowView<String, EmailRow> {

        public EmailRowView(Context context, Row row) {
            super(context, row);
        }

    }

}
