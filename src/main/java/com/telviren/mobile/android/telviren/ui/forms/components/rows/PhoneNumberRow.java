/*
 * Text input row for a phone number, typed as PhoneNumber. A phone keypad and a formatting watcher
 * shape what the user types, parseValue() wraps the text in a PhoneNumber, and both format methods
 * show a value through PhoneNumber.format().
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

public final class PhoneNumberRow extends BaseTextInputRow<PhoneNumber, PhoneNumberRow.PhoneNumberRowView> {

    public PhoneNumberRow(int id, Row.OnSetupRowListener listener) {
        super(id, listener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        PhoneNumberRow.PhoneNumberRowView view = new PhoneNumberRow.PhoneNumberRowView(context, this);
        // Opens the phone keypad.
        view.textInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // The platform watcher reformats the number as the user types, following the device
        // locale's phone number style.
        view.textInput.editText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        return view;
    }

    public static final class PhoneNumberRowView
            extends BaseTextInputRow.BaseTextInputRowView<PhoneNumber, PhoneNumberRow> {

        public PhoneNumberRowView(Context context, Row row) {
            super(context, row);
        }

        @Override
        public final PhoneNumber parseValue(String string) {
            return new PhoneNumber(string);
        }

        @Override
        public final String formatEditValue(Object value) {
            // Null shows as an empty string; edit and display use the same formatting.
            PhoneNumber formvalue = ((PhoneNumber) value);
            return (formvalue == null) ? "" : formvalue.format(getContext());
        }

        @Override
        public final String formatValue(Object value) {
            // Same null handling and formatting as formatEditValue().
            PhoneNumber formvalue = ((PhoneNumber) value);
            return (formvalue == null) ? "" : formvalue.format(getContext());
        }

    }

    /**
     * Setup that leaves the row as it is made.
     */
    public interface Listener extends Row.OnSetupRowListener {

        @Override
        default void onSetupRow(Row row) {
        }

    }
}
