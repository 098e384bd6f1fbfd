/*
 * Shows a single-line title form row whose keyboard capitalizes each word and offers
 * autocorrection; its Listener turns row setup into a callback on each value change.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.InputType;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

public final class TitleRow extends BaseTextInputRow<String, TitleRow.TitleRowView> {

    public TitleRow(int rowId, Row.OnSetupRowListener onSetupRowListener) {
        super(rowId, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        TitleRowView view = new TitleRowView(context, this);
        view.textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        return view;
    }

    public static final class TitleRowView extends BaseTextInputRow.BaseTextInputRowView<String, TitleRow> {

        public TitleRowView(Context context, Row row) {
            super(context, row);
        }
    }

    /**
     * Setup that is told of each change of the row's value.
     */
    public interface Listener extends Row.OnSetupRowListener {

        default void onValueChanged(TitleRow row) {
        }

        @Override
        default void onSetupRow(Row row) {
            // The lambda casts the changed row to TitleRow, so this Listener works only for
            // TitleRow rows; set up on any other row type, the first value change fails with a
            // ClassCastException. Override onValueChanged to react to changes.
            row.setOnValueChangeListener(changed -> onValueChanged((TitleRow) changed));
        }

    }
}
