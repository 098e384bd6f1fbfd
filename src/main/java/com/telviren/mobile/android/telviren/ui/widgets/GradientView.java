/*
 * A LinearLayout that paints a two-part gradient with two child views. applyAttributes reads the
 * styled attributes and adds a start view filled with the start color and an end view that fades
 * from the start color to the end color, splitting the length between them by weight. Colors and
 * alphas live in public fields, so a caller may change them and then call updateGradient to
 * repaint. The direction follows the layout orientation as read at construction.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

public class GradientView extends LinearLayout {


    /* Gradient configuration */

    public int startColor;

    public float startAlpha;

    public int endColor;

    public float endAlpha;


    /**
     * Captured once in applyAttributes from getOrientation; a later orientation change does not
     * update it.
     */
    public GradientDrawable.Orientation orientation;


    /* Layout views */

    public View startView;

    public View endView;


    public final void applyAttributes(Context context, AttributeSet attrs) {

        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.GradientView, 0, 0);

        this.setBackgroundColor(Color.TRANSPARENT);

        if (this.getOrientation() == LinearLayout.VERTICAL) {
            this.orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }
        else {
            this.orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        }

        // Attribute index 2 gives the start view's share of the length, capped at 1 and 0 when
        // absent, so by default the whole length is the gradient part.
        float split = Math.min(attributes.getFloat(2, 0), 1);

        // Children fill the cross axis and get 0 along the main axis, so weight alone sets their
        // length; e.g. split 0.3 gives the solid start view 30% and the gradient view 70%.
        int startWidthMultiplier =
                this.getOrientation() == LinearLayout.VERTICAL ? LayoutParams.MATCH_PARENT : 0;
        int startHeightMultiplier =
                this.getOrientation() == LinearLayout.HORIZONTAL ? LayoutParams.MATCH_PARENT : 0;
        int endWidthMultiplier =
                this.getOrientation() == LinearLayout.VERTICAL ? LayoutParams.MATCH_PARENT : 0;
        int endHeightMultiplier =
                this.getOrientation() == LinearLayout.HORIZONTAL ? LayoutParams.MATCH_PARENT : 0;

        /* Create the views */
        this.startView = new View(context);
        this.endView = new View(context);

        /* Create the layout params */
        LayoutParams startLayoutParams =
                new LayoutParams(startWidthMultiplier, startHeightMultiplier);
        startLayoutParams.weight = split;

        LayoutParams endLayoutParams = new LayoutParams(endWidthMultiplier, endHeightMultiplier);
        endLayoutParams.weight = 1 - split;

        this.startView.setLayoutParams(startLayoutParams);
        this.endView.setLayoutParams(endLayoutParams);

        /* Add the views */
        this.addView(this.startView);
        this.addView(this.endView);

        /* Set the color parameters */
        int startColor = attributes.getColor(3, Color.TRANSPARENT);
        float startAlpha = attributes.getFloat(4, 1);
        int endColor = attributes.getColor(0, Color.TRANSPARENT);
        float endAlpha = attributes.getFloat(1, 1);
        attributes.recycle();

        this.startColor = startColor;
        this.startAlpha = startAlpha;

        this.endColor = endColor;
        this.endAlpha = endAlpha;

        /* Apply the color parameters */
        this.updateGradient();
        this.updateGradient();
    }


    /* Update methods */

    public final void updateGradient() {

        // Must not run before applyAttributes, which creates both views; the gradient begins at
        // the same start color and alpha as the solid part, so the two join without a step.
        this.startView.setBackgroundColor(ColorUtils.applyAlpha(this.startAlpha, this.startColor));
        this.endView.setBackground(new GradientDrawable(this.orientation,
                                                        new int[]{ColorUtils.applyAlpha(this.startAlpha,
                                                                               this.startColor),
                                                                  ColorUtils.applyAlpha(this.endAlpha,
                                                                               this.endColor)}));
    }


    public GradientView(Context context) {

        super(context);
        applyAttributes(context, null);
    }


    public GradientView(Context context, AttributeSet attrs) {

        super(context, attrs);
        applyAttributes(context, attrs);
    }


    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

}
