/*
 * Base for rows edited through a TextInput. The row adds an optional prefix and a counter limit,
 * and its view listens to text changes and focus. Typed text flows through afterTextChanged and
 * parseValue into the row's value. updateView and focus changes write the value back, using
 * formatValue when not focused and formatEditValue while focused.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.LayoutRes;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.widgets.TextInput;

import java.util.regex.Pattern;

public abstract class BaseTextInputRow<ValueType, RowViewType extends BaseTextInputRow.BaseTextInputRowView<ValueType, ? extends BaseOptionsRow<?, ?>>> extends BaseOptionsRow<ValueType, RowViewType> {

    public String prefix;

    public int counterMaxLength;

    public BaseTextInputRow(@LayoutRes int layoutId, OnSetupRowListener listener) {
        super(layoutId, listener);
    }

    public static abstract class BaseTextInputRowView<ValueType, RowType extends Row<ValueType>> extends BaseOptionsRowView<ValueType, RowType> implements TextWatcher, View.OnFocusChangeListener {

        @BindView(R.id.row_view_tip_text_input)
        protected TextInput textInput;

        /**
         * Length cap applied only while the input has focus; null means no cap.
         */
        public Integer maxLength;

        /**
         * When false, text changes leave the row's value untouched.
         */
        public boolean textWatcherEnabled = true;

        public BaseTextInputRowView(Context context, Row row) {
            this(context, row, R.layout.row_view_text_input);
        }

        public BaseTextInputRowView(Context context, Row row, @LayoutRes int layoutId) {
            super(context, row, layoutId);

            // textInput must already be bound here, since it is used right after the super
            // constructor returns.
            textInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            textInput.setOnFocusChangeListener(this);
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (textWatcherEnabled) {
                if (row instanceof BaseTextInputRow) {
                    String prefix = ((BaseTextInputRow) row).prefix;
                    if (prefix != null) {
                        // Removes the first occurrence of the quoted prefix before parsing, so
                        // prefix "$" and text "$12" give "12"; quoting keeps characters such as $
                        // from acting as regex syntax.
                        String editValue = editable.toString().replaceFirst(Pattern.quote(prefix), "");
                        // Every edit sets the value, which notifies the row's value listener.
                        row.setValue(parseValue(editValue));
                        return;
                    }
                }
                row.setValue(parseValue(editable.toString()));
            }
        }

        @Override
        public void updateView() {
            super.updateView();

            // The watcher is detached while the text is replaced, so writing the formatted value
            // does not echo back through afterTextChanged into setValue.
            textInput.editText.removeTextChangedListener(this);

            // Hint animation is off while the hint and text are set, so a refresh does not animate
            // the floating hint.
            textInput.setHintAnimationEnabled(false);
            textInput.setHint(row.getTitle());
            textInput.setText(formatValue(row.getValue()));
            textInput.setHintAnimationEnabled(true);

            textInput.editText.addTextChangedListener(this);

            if (row instanceof BaseTextInputRow) {
                textInput.setPrefix(((BaseTextInputRow) row).prefix);
                textInput.setCounterMaxLength(((BaseTextInputRow) row).counterMaxLength);
            }
        }

        /**
         * Text shown when not focused, with null becoming an empty string. Subclasses change this
         * together with formatEditValue and parseValue.
         */
        public String formatValue(Object value) {
            return value != null ? value.toString() : "";
        }

        public String formatEditValue(Object value) {
            return value != null ? value.toString() : "";
        }

        /**
         * Unchecked: the raw string is returned as ValueType, so subclasses with a non-String
         * value must override this.
         */
        @SuppressWarnings("unchecked")
        public ValueType parseValue(String value) {
            return (ValueType) value;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On focus the text switches to the edit form and the length cap is applied; on blur
            // the display form returns.
            if (hasFocus) {
                textInput.setText(formatEditValue(row.getValue()));
                if (maxLength != null) {
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(maxLength);
                    textInput.setFilters(filterArray);
                }
            } else {
                // Clears the filters before writing the display text, so the cap applies only
                // while editing.
                textInput.setFilters(new InputFilter[0]);
                textInput.setText(formatValue(row.getValue()));
            }
        }

    }

}
