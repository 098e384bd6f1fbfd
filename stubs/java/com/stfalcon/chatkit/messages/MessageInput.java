// Stand-in for ChatKit's MessageInput (com.stfalcon:chatkit, not served): a text field and a send
// button; the button hands the text to the input listener and clears the field when it accepts it.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {

    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    private final EditText inputEditText;
    private final ImageButton button;
    private InputListener inputListener;

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputEditText = new EditText(context);
        button = new ImageButton(context);
        addView(inputEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(button);
        button.setOnClickListener(v -> {
            if (inputListener != null && inputListener.onSubmit(inputEditText.getText())) {
                inputEditText.setText("");
            }
        });
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public ImageButton getButton() {
        return button;
    }
}
