/*
 * Replaces the indeterminate drawable of a ProgressBar with a rounded circular progress drawable.
 * Its colours, stroke width and rotation speed come from the AppProgressBar styleable attributes,
 * with resource or literal fallbacks. All three constructors funnel into applyAttributes after the
 * superclass is built.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class AppProgressBar
        extends ProgressBar {

    public AppProgressBar(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public AppProgressBar(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public AppProgressBar(Context context,
                          AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {
        // attrs is null from the one-argument constructor; the fallback passed to each getter
        // covers any value the array does not hold.
        final TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AppProgressBar,
                0,
                0);
        // A colour set at index 1 gives a single-colour drawable (white if the value cannot be
        // read as a colour). Otherwise the drawable cycles through blue and red.
        final int[] colors = array.hasValue(1) ? new int[] {
                array.getColor(1, ColorUtils.getColor(context, R.color.white))
        } : new int[] {
                ColorUtils.getColor(context, R.color.blue),
                ColorUtils.getColor(context, R.color.red)
        };
        int strokeWidth = array.getDimensionPixelSize(
                2,
                getResources().getDimensionPixelSize(R.dimen.progress_bar_stroke_width));
        // Rotation speed defaults to 1.0 when the attribute is unset.
        float rotationSpeed = array.getFloat(0, 1.0f);
        // Every value is copied into locals first, because the array must not be read after it is
        // recycled.
        array.recycle();
        setIndeterminateDrawable(new CircularProgressDrawable.Builder(context)
                .colors(colors)
                .strokeWidth((float) strokeWidth)
                .style(CircularProgressDrawable.STYLE_ROUNDED)
                .rotationSpeed(rotationSpeed)
                .build());
    }
}
