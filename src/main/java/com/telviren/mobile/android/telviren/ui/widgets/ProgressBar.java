package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's spinner: the AppProgressBar under the name the screens use.
 */
public class ProgressBar extends AppProgressBar {

    public ProgressBar(Context context) {
        super(context);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
