/*
 * Gives a PercentRelativeLayout a BorderDrawable background built from AppCardView attributes,
 * plus an elevation, while keeping the padding the view already had.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.percentlayout.widget.PercentRelativeLayout;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.drawables.BorderDrawable;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

public class AppCardView extends PercentRelativeLayout {

    public AppCardView(final Context context) {
        super(context);
        initAttributes(context, null);
    }

    public AppCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AppCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(final Context context, final AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AppCardView, 0, 0);

        // Padding is saved before setBackground and restored afterward, because setting a
        // background drawable can replace the view's padding with the drawable's own.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // One shared width attribute is the fallback for all four per-side widths, so setting it
        // alone gives every side the same width. Each side's own attribute overrides it, and with
        // none set the width is 0.
        int defaultBorderWidth = typedArray.getDimensionPixelSize(1, 0);
        // The first color defaults to white and the second to the theme's colorAccent.
        BorderDrawable borderDrawable = new BorderDrawable(
                typedArray.getColor(0,
                        ColorUtils.getColor(context, R.color.white)),
                typedArray.getColor(3,
                        ColorUtils.getThemeColor(context, R.attr.colorAccent)),
                typedArray.getDimensionPixelSize(4,
                        defaultBorderWidth), typedArray.getDimensionPixelSize(
                6, defaultBorderWidth),
                typedArray.getDimensionPixelSize(5,
                        defaultBorderWidth), typedArray.getDimensionPixelSize(
                2, defaultBorderWidth));

        // Elevation defaults to 0 and must be read before recycle, since the TypedArray is
        // unusable afterward.
        setElevation(typedArray.getDimension(7, 0));
        typedArray.recycle();
        setBackground(borderDrawable);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

}
