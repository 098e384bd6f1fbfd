package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's button: the rounded AppButton under the name the screens use.
 */
public class Button extends AppButton {

    public Button(final Context context) {
        super(context);
    }

    public Button(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public Button(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
