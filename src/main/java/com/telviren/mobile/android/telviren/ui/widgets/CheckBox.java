package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's check box: the animated AppCheckBox under the name the screens use.
 */
public class CheckBox extends AppCheckBox {

    public CheckBox(final Context context) {
        super(context);
    }

    public CheckBox(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBox(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
