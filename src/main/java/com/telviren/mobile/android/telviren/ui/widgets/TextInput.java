/*
 * Text field that puts its own EditText inside a TextInputLayout and draws its own character
 * counter above it. The counter state lives in this class's fields, because setCounterEnabled and
 * setCounterMaxLength never call the layout's versions. Text, input type, filter and focus calls
 * are passed to the inner EditText, and text edits refresh the counter through afterTextChanged.
 * The layout's hint switches between the stored original and an upper-case, heavy-font form
 * depending on focus and content.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import app.listeners.TextInputFocusListener;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.Font;

public class TextInput extends TextInputLayout implements
        TextWatcher {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in initView and null before that, which updateCounter checks.
     */
    public TextView counterView;

    public EditText editText;

    /**
     * The maximum shown after the slash; lengths above it turn the counter the negative colour.
     */
    public int counterMaxLength;

    /**
     * The hint as the caller gave it, never the upper-cased display form.
     */
    public String hint;

    public boolean counterEnabled;

    public TextInput(Context context) {
        super(context, null, R.attr.textInputStyle);
        initView(context, null);
    }

    public TextInput(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.textInputStyle);
        initView(context, attributeSet);
    }

    public TextInput(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        initView(context, attributeSet);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after every edit to the inner EditText, since initView registers this as its
        // TextWatcher.
        updateCounter();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // N/A.
    }

    @Override
    public int getCounterMaxLength() {
        return counterMaxLength;
    }

    public int getSelectionStart() {
        return editText.getSelectionStart();
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public final boolean hasFocus() {
        // Focus counts only when the inner EditText holds it, not just any child of the layout.
        return super.hasFocus() && editText.hasFocus();
    }

    @Override
    public final boolean isCounterEnabled() {
        return counterEnabled;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // A TextView saved state belongs to the inner EditText: the EditText gets that state, and
        // the layout gets the wrapped super state.
        if (state instanceof android.widget.TextView.SavedState) {
            editText.onRestoreInstanceState(state);
            super.onRestoreInstanceState(((android.widget.TextView.SavedState) state).getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // N/A.
    }

    public final void initView(Context context, AttributeSet attributeSet) {
        // The same attributes configure both the EditText and the counter view.
        editText = new EditText(context, attributeSet);
        // Transparent hint text hides the EditText's own hint, so only the layout's hint is
        // visible.
        editText.setHintTextColor(Color.TRANSPARENT);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setPadding(editText.getPaddingLeft(), 0, editText.getPaddingRight(), editText.getPaddingBottom());

        counterView = new TextView(context, attributeSet);
        counterView.setGravity(Gravity.TOP | Gravity.RIGHT);
        counterView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.text_size_xsmall)
        );
        counterView.setTypeface(Font.REGULAR.getTypeface(context));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // A negative bottom margin pulls the field up into the space of the floating hint.
        layoutParams.setMargins(
                0,
                0,
                0,
                -getResources().getDimensionPixelSize(R.dimen.text_input_floating_hint_margin)
        );
        counterView.setLayoutParams(layoutParams);
        // Index 0 places the counter before the field.
        addView(counterView, 0);
        addView(editText);

        // Passing null still installs the focus wrapper on both the layout and the EditText.
        setOnFocusChangeListener(null);
        editText.addTextChangedListener(this);

        updateHintStyle(hasFocus());

        setCounterEnabled(counterEnabled);
    }

    public final void updateCounter() {
        if (counterView != null) {
            // INVISIBLE keeps the counter's space, so the field doesn't shift when the first
            // character is typed.
            counterView.setVisibility(
                    counterEnabled && (editText.getText().length() > 0) ? View.VISIBLE : View.INVISIBLE
            );

            // At the limit the colour stays tertiary: 10 of 10 is fine, but 11 of 10 turns
            // negative.
            counterView.setTextColor(editText.getText().length() <= counterMaxLength ?
                    getResources().getColor(R.color.text_tertiary) :
                    getResources().getColor(R.color.negative));

            counterView.setText((editText.getText().length() + "/" + counterMaxLength));
        }
    }

    public final void updateHintStyle(boolean hasFocus) {
        // Focused or filled inputs show the hint in upper case with the heavy font.
        if (hasFocus || ((getText() != null) && !getText().isEmpty())) {
            setTypeface(Font.HEAVY.getTypeface(getContext()));
            if (hint != null) {
                setHint(hint.toUpperCase());
            } else {
                setHint(hint);
            }
        } else {
            setTypeface(Font.REGULAR.getTypeface(getContext()));
            setHint(hint);
        }
    }

    @Override
    public void setCounterEnabled(boolean enabled) {
        // This doesn't call the layout's version; only this class's counter view reacts.
        counterEnabled = enabled;
        updateCounter();
    }

    @Override
    public void setCounterMaxLength(int counterMaxLength) {
        this.counterMaxLength = counterMaxLength;
        // A limit of 0 or less turns the counter off.
        setCounterEnabled(counterMaxLength > 0);
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    @Override
    public void setHint(CharSequence hint) {
        super.setHint(hint);

        if (hint != null) {
            // The upper-cased form is only for display; keep the original hint.
            if ((this.hint != null) && hint.equals(this.hint.toUpperCase())) return;
            this.hint = hint.toString();
        } else {
            this.hint = null;
        }
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }
    
    public void setKeyListener(KeyListener keyListener) {
        editText.setKeyListener(keyListener);
    }

    public void setMinLines(int minimum) {
        editText.setMinLines(minimum);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // One wrapper holding the caller's listener is set on both the layout and the EditText.
        OnFocusChangeListener focusListener = new TextInputFocusListener(this, listener);
        super.setOnFocusChangeListener(focusListener);
        editText.setOnFocusChangeListener(focusListener);
    }

    public void setPrefix(String prefix) {
        editText.setPrefix(prefix);
        // Rechecks the hint style after the EditText's prefix changes.
        updateHintStyle(hasFocus());
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text, then rechecks the hint, since a filled
        // field uses the upper-case form.
        editText.setSelection(editText.getText().length());
        updateHintStyle(hasFocus());
    }

    public void setTransformationMethod(TransformationMethod transformationMethod) {
        editText.setTransformationMethod(transformationMethod);
    }

    public int getInputType() {
        return editText.getInputType();
    }

    public KeyListener getKeyListener() {
        return editText.getKeyListener();
    }
}
