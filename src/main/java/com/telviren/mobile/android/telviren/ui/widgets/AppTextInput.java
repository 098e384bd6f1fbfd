/*
 * Wraps a TextInputLayout around an AppEditText that it builds itself, rather than taking one from
 * the layout file. Its text, input, filter and listener setters forward to that edit text. The
 * same AttributeSet feeds both the layout and the edit text, so XML attributes reach both. On
 * restore, saved state is split: the edit text gets its TextView state and the layout gets the
 * state beneath it.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.TypefaceUtils;

public class AppTextInput
        extends TextInputLayout {

    /**
     * Created in the constructor and never reassigned, so every forwarding method can dereference
     * it.
     */
    private AppEditText editText;

    public AppTextInput(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public AppTextInput(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public AppTextInput(Context context,
                        AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {

        editText = new AppEditText(context, attrs);
        // Top-left gravity keeps text starting at the top when setLines makes the field
        // multi-line.
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        // Only the top padding changes, to make room for the floating label above the text.
        editText.setPadding(
                editText.getPaddingLeft(),
                getResources().getDimensionPixelSize(R.dimen.text_input_label_padding),
                editText.getPaddingRight(),
                editText.getPaddingBottom());
        addView(editText);

        // Sets the typeface of the layout's own label and hint text.
        setTypeface(TypefaceUtils.getRegularTypeface(context));
    }

    @NonNull
    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Replaces the text and puts the cursor at its end; for example, setting "abc" leaves the
     * cursor at offset 3.
     */
    public void setText(@Nullable CharSequence text) {
        editText.setText(text);

        // Update cursor offset.
        editText.setSelection(editText.getText().length());
    }

    public void setLines(int lines) {
        editText.setLines(lines);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setTransformationMethod(@Nullable TransformationMethod method) {
        editText.setTransformationMethod(method);
    }

    public void setFilters(@NonNull InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public void setKeyListener(@Nullable KeyListener input) {
        editText.setKeyListener(input);
    }

    public void addTextWatcher(@NonNull TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void removeTextWatcher(@NonNull TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    @Override
    public void setOnFocusChangeListener(@Nullable OnFocusChangeListener listener) {
        super.setOnFocusChangeListener(listener);
        // Registers the same listener on both the layout and the edit text, so focus changes of
        // either view reach it.
        editText.setOnFocusChangeListener(listener);
    }

    @Override
    protected void onRestoreInstanceState(@Nullable Parcelable parcelable) {
        // Only TextView.SavedState is unpacked; any other state goes to the parent unchanged.
        if (parcelable instanceof TextView.SavedState) {
            editText.onRestoreInstanceState(parcelable);

            // The edit text takes the TextView state; the parent gets only its super state.
            super.onRestoreInstanceState(((TextView.SavedState) parcelable).getSuperState());
        } else {
            super.onRestoreInstanceState(parcelable);
        }
    }
}
