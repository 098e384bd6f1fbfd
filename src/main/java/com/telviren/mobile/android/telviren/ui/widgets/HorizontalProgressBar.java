/*
 * A ProgressBar whose every constructor paints its background with the background_primary color,
 * so that color shows behind the progress drawing.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;

public class HorizontalProgressBar extends android.widget.ProgressBar {


    public HorizontalProgressBar(Context context) {

        super(context);
        // The same background is set in each constructor, whichever one the inflater or caller
        // uses.
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary));
    }


    public HorizontalProgressBar(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary));
    }


    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary));
    }
}
