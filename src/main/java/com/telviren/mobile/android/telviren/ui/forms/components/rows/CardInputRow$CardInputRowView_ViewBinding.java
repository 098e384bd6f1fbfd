/*
 * Connects a CardInputRowView to its layout. The constructor looks up the number, expiration and
 * CVC fields by id inside the given view and stores them in the target's fields, each as an
 * EditText.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public final class CardInputRow$CardInputRowView_ViewBinding implements Unbinder {
    public CardInputRow$CardInputRowView_ViewBinding(CardInputRow.CardInputRowView target, View source) {
        // findRequiredViewAsType fails with a message naming the quoted field when the id is
        // missing or the view is of another type.
        target.numberEditText = Utils.findRequiredViewAsType(source, R.id.row_view_card_input_number_edit_text, "field 'numberEditText'", EditText.class);
        target.expirationEditText = Utils.findRequiredViewAsType(source, R.id.row_view_card_input_expiration_edit_text, "field 'expirationEditText'", EditText.class);
        target.cvcEditText = Utils.findRequiredViewAsType(source, R.id.row_view_card_input_cvc_edit_text, "field 'cvcEditText'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
