/*
 * Turns three text fields into the card value of a form row. Any edit in any of the fields runs
 * afterTextChanged. That method rereads all three fields, builds the card parameters once they are
 * complete, and stores the result, or null, through the row's setValue. The fields must already be
 * bound when the super constructor returns, because the watchers are attached to them right after
 * it.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.stripe.android.model.CardParams;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

/**
 * Row for a card: number, expiry as MM/YY and CVC. The value is the card's parameters once all
 * three are filled in and the expiry reads as a month and year, and null otherwise.
 */
public final class CardInputRow extends BaseRow<CardParams, CardInputRow.CardInputRowView> {

    public CardInputRow(int id, Row.OnSetupRowListener listener) {
        super(id, listener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        return new CardInputRowView(context, this);
    }

    public static final class CardInputRowView extends BaseRow.BaseRowView<CardParams, CardInputRow>
            implements TextWatcher {

        @BindView(R.id.row_view_card_input_number_edit_text)
        protected EditText numberEditText;

        @BindView(R.id.row_view_card_input_expiration_edit_text)
        protected EditText expirationEditText;

        @BindView(R.id.row_view_card_input_cvc_edit_text)
        protected EditText cvcEditText;

        public CardInputRowView(Context context, Row row) {
            super(context, row, R.layout.row_view_card_input);
            numberEditText.addTextChangedListener(this);
            expirationEditText.addTextChangedListener(this);
            cvcEditText.addTextChangedListener(this);
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            // Every non-digit is removed, so "4242 4242" becomes "42424242". Only emptiness is
            // tested after that.
            String number = numberEditText.getText().toString().replaceAll("[^0-9]", "");
            // The expiry must split into exactly two parts on "/". "07/25" gives two parts, while
            // "0725" gives one, and "07/" also gives one because split drops trailing empty
            // strings.
            String[] expiration = expirationEditText.getText().toString().split("/");
            String cvc = cvcEditText.getText().toString().trim();
            CardParams cardParams = null;
            if (!number.isEmpty() && !cvc.isEmpty() && expiration.length == 2) {
                try {
                    int month = Integer.parseInt(expiration[0].trim());
                    // The part after the slash counts as years after 2000, so "07/25" gives month
                    // 7 and year 2025.
                    int year = 2000 + Integer.parseInt(expiration[1].trim());
                    cardParams = new CardParams(number, month, year, cvc);
                } catch (NumberFormatException e) {
                    cardParams = null;
                }
            }
            // The value is written on every edit, null included, so clearing a field after the
            // card was complete empties the row value again.
            row.setValue(cardParams);
        }

    }

}
