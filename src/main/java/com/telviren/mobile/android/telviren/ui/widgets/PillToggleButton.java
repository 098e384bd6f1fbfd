/*
 * Builds an option button whose background and text colour follow the view's selected state. init
 * makes two rounded GradientDrawables, one filled with the primary colour and one white with a
 * light grey outline, and puts them in a StateListDrawable. A ColorStateList switches the text
 * between white and the primary text colour in step. Callers only toggle setSelected; setRightIcon
 * adds a drawable at the end side.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;

/**
 * Pill-shaped option button: outlined while unselected, filled with the primary colour while
 * selected.
 */
public class PillToggleButton extends AppCompatButton {

    public PillToggleButton(Context context) {
        super(context);
        init(context);
    }

    public PillToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PillToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int primary = ContextCompat.getColor(context, R.color.primary);
        // Both states use this 1dp stroke width, so selecting the button does not change the
        // outline's thickness.
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(Float.MAX_VALUE);
        selected.setColor(primary);
        selected.setStroke(stroke, primary);

        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(Float.MAX_VALUE);
        normal.setColor(ContextCompat.getColor(context, R.color.white));
        normal.setStroke(stroke, ContextCompat.getColor(context, R.color.light_gray));

        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable returns the first entry that matches, and the empty set matches
        // every state, so the selected entry must be added first or it would never show.
        background.addState(new int[]{android.R.attr.state_selected}, selected);
        background.addState(new int[]{}, normal);
        setBackground(background);

        // The same first-match rule applies here: the selected colour comes before the empty
        // catch-all.
        setTextColor(new android.content.res.ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{ContextCompat.getColor(context, R.color.white),
                        ContextCompat.getColor(context, R.color.text_primary)}));
        setAllCaps(false);
        // setMinHeight sets the TextView's minimum and setMinimumHeight the View's; both are
        // zeroed so the button can be as short as its text and padding.
        setMinHeight(0);
        setMinimumHeight(0);
    }

    /**
     * A relative end drawable, so in right-to-left layouts it sits on the left; passing 0 for the
     * other sides removes any drawables there.
     */
    public void setRightIcon(@DrawableRes int drawableRes) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0);
    }
}
