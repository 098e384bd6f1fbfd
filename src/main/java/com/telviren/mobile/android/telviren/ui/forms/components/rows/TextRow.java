/*
 * Form row for free text typed as a String, built on the shared text input row. Its Listener can
 * set the row title from a hint.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.InputType;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

public final class TextRow
        extends BaseTextInputRow<String, TextRow.TextRowView> {

    public TextRow(int layoutResource, Row.OnSetupRowListener onSetupRowListener) {
        super(layoutResource, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        final BaseTextInputRow.BaseTextInputRowView textRowView = new TextRowView(context, this);
        // Accepts plain text with autocorrect, multiple lines and a capital at the start of each
        // sentence; the box is at least two lines tall.
        textRowView.textInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        textRowView.textInput.setMinLines(2);
        return textRowView;
    }

    public static final class TextRowView
            extends BaseTextInputRow.BaseTextInputRowView<String, TextRow> {

        public TextRowView(Context context, Row row) {
            super(context, row);
        }

    }

    /**
     * Setup that gives the row its hint, shown as the title of the text input.
     */
    public interface Listener extends Row.OnSetupRowListener {

        /**
         * Returning null leaves the title unchanged.
         */
        default CharSequence getHint() {
            return null;
        }

        @Override
        default void onSetupRow(Row row) {
            CharSequence hint = getHint();
            // toString turns the hint into a plain String for setTitle, so any styling on a
            // spanned hint is dropped.
            if (hint != null) row.setTitle(hint.toString());
        }

    }
}
