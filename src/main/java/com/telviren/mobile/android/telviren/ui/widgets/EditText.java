/*
 * A text field that can keep a fixed, greyed-out prefix in front of whatever the user types.
 * setPrefix swaps the prefix into the text and registers the field as its own TextWatcher.
 * afterTextChanged puts the prefix back when an edit damages it, and onSelectionChanged keeps the
 * cursor out of it.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.telviren.mobile.android.telviren.R;

import app.listeners.FocusSearchEditorListener;

public class EditText extends TextInputEditText implements TextWatcher {


    public static final int DEFAULT_FLAGS = 0;

    public String prefix;

    public EditText(Context context) {

        super(context, null, R.attr.editTextStyle);
        setOnEditorActionListener(new FocusSearchEditorListener(DEFAULT_FLAGS));
    }

    public final boolean hasPrefix() {
        return this.prefix != null && !this.prefix.isEmpty();
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        // The watcher is detached while the old prefix is stripped and the new one added, so these
        // setText calls don't run the restore logic; it is re-added only for a non-empty prefix,
        // and this removal keeps it from being registered twice.
        this.removeTextChangedListener(this);
        if (this.hasPrefix() && this.getText().toString().startsWith(this.prefix)) {
            this.setText(this.getText().toString().substring(this.prefix.length()));
        }
        this.prefix = prefix;
        if (this.hasPrefix()) {
            this.setText(new StringBuilder(prefix).append(this.getText()).toString());
            this.stylePrefix();
            this.addTextChangedListener(this);
        }
    }

    public final void stylePrefix() {
        if (hasPrefix() && this.getText().toString().startsWith(prefix)) {
            // EXCLUSIVE_EXCLUSIVE keeps text typed right after the prefix from taking on the
            // tertiary color.
            this.getText().setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                    this.getContext(), R.color.text_tertiary)), 0, this.prefix.length(),
                                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        if (this.hasPrefix() && !s.toString().startsWith(this.prefix)) {

            // Restore the prefix when the edit removed part of it
            if (s.toString().equals(this.prefix.substring(0, this.prefix.length() - 1))) {
                this.setText(this.prefix);
            }
            else {
                this.setText(this.prefix + s);
            }
            Selection.setSelection(this.getText(), this.getText().length());
            this.stylePrefix();
        }
    }


    @Override
    public final void onSelectionChanged(int selectionStart, int selectionEnd) {
        super.onSelectionChanged(selectionStart, selectionEnd);
        if (this.hasPrefix() &&
            (selectionStart < this.prefix.length() || selectionEnd < this.prefix.length())) {
            // Each end of the selection is clamped to the range from the prefix length to the text
            // length, e.g. with prefix "@" a tap at 0 moves the cursor to 1.
            this.setSelection(Math.min(Math.max(selectionStart, this.prefix.length()),
                                       this.getText().length()),
                              Math.min(Math.max(selectionEnd, this.prefix.length()),
                                       this.getText().length()));
        }
    }

    public EditText(Context context, AttributeSet attrs) {

        super(context, attrs, R.attr.editTextStyle);
        setOnEditorActionListener(new FocusSearchEditorListener(DEFAULT_FLAGS));
    }


    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        setOnEditorActionListener(new FocusSearchEditorListener(DEFAULT_FLAGS));
    }
}
