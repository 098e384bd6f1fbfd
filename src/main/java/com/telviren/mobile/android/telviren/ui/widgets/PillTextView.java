/*
 * Styles a text view as a one-line, centred pill when it is built. Each constructor runs the same
 * init after the superclass has applied its attributes, so the padding, gravity and colour set
 * there win over the layout's. setTintColor can then recolour the text and the pill, which is the
 * single GradientDrawable held as the background.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.telviren.mobile.android.telviren.R;

/**
 * Short label in a rounded pill: the text takes the tint colour and the pill a light shade of it.
 */
public class PillTextView extends AppCompatTextView {

    private final GradientDrawable pill = new GradientDrawable();

    public PillTextView(Context context) {
        super(context);
        init(context);
    }

    public PillTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PillTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The vertical padding is a quarter of the horizontal, integer-divided: at density 2, 8dp
        // is 16px and the vertical padding is 4px.
        int horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int vertical = horizontal / 4;
        setPadding(horizontal, vertical, horizontal, vertical);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        // GradientDrawable clamps a radius larger than the view, so the ends stay fully round at
        // any height.
        pill.setCornerRadius(Float.MAX_VALUE);
        setBackground(pill);
        setTintColor(ContextCompat.getColor(context, R.color.primary));
    }

    public void setTintColor(@ColorInt int color) {
        setTextColor(color);
        // 0x26 is 38 of 255, so the pill keeps the hue at about 15% opacity; the change lands on
        // the drawable already set as background, so it is not set again.
        pill.setColor(ColorUtils.setAlphaComponent(color, 0x26));
    }
}
