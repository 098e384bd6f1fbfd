/*
 * Runs an optional caller focus listener first and then updates the TextInput's hint style for the
 * new focus state.
 */
package app.listeners;

import android.view.View;

import com.telviren.mobile.android.telviren.ui.widgets.TextInput;

public final class TextInputFocusListener implements View.OnFocusChangeListener {

    public final View.OnFocusChangeListener delegate;

    public final TextInput textInput;

    public TextInputFocusListener(TextInput textInput, final View.OnFocusChangeListener delegate) {
        this.textInput = textInput;
        this.delegate = delegate;
    }

    @Override
    public final void onFocusChange(android.view.View view, final boolean hasFocus) {
        // delegate may be null. The hint update still runs in that case.
        if (this.delegate != null) {
            this.delegate.onFocusChange(view, hasFocus);
        }

        final TextInput textInput = this.textInput;
        textInput.updateHintStyle(hasFocus);
    }
}
