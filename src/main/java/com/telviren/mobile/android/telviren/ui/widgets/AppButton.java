/*
 * Styles a button from AppButton attributes as a rounded, outlined control whose fill and text
 * color swap on press or focus. initAttributes reads a main color, a text color, a tint flag and a
 * state feedback flag. It then builds a ColorStateList and a StateListDrawable in the same
 * pressed, focused, default order. In normal mode the button is filled with the main color; in
 * tint mode it is only outlined in it. With state feedback off the background stays the same in
 * every state, while the text switches to a color adjusted with adjustAlpha at 0.75 on press or
 * focus.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.ColorUtils;
import com.telviren.mobile.android.telviren.utils.TypefaceUtils;

public class AppButton extends AppCompatButton {

    public AppButton(final Context context) {
        super(context);
        initAttributes(context, null);
    }

    public AppButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AppButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Public and run from every constructor after the superclass has applied XML attributes, so
     * the settings here override the XML ones.
     */
    public void initAttributes(final Context context, final AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AppButton, 0, 0);

        /*
         * Remove default background
         */
        setBackground(null);

        /*
         * Default text properties
         */
        setTypeface(TypefaceUtils.getTypeface(context, TypefaceUtils.AppFontWeight.REGULAR));
        // Turns off all-caps text. Zeroing the padding discards any padding given in XML, because
        // the superclass has already applied it.
        setAllCaps(false);
        setPadding(0, 0, 0, 0);

        /*
         * Get attributes
         */
        int normalColor = typedArray.getColor(3,
                ColorUtils.getColor(context, R.color.white));
        // normalColor defaults to white and textColor to black. The tint flag defaults to off and
        // state feedback to on.
        int textColor = typedArray.getColor(2,
                ColorUtils.getColor(context, R.color.black));
        boolean textColorIsTint = typedArray.getBoolean(1, false);
        boolean stateFeedback = typedArray.getBoolean(0, true);
        // Recycled once every attribute has been read; the TypedArray cannot be used afterward.
        typedArray.recycle();

        /*
         * Tint states
         */
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{android.R.attr.state_focused}, // focused
                new int[]{} // default
        };

        /*
         * Text colors
         */
        int[] textColors;
        // Colors pair with states by index: pressed, focused, default. In tint mode the default
        // text uses normalColor over the outline-only background, and with state feedback pressed
        // text uses textColor over the filled one.
        if (textColorIsTint) {
            // With feedback in tint mode, the pressed background fills with normalColor, so the
            // text switches to textColor to stay readable. Without feedback it stays on the
            // outline and only fades.
            int textColorActive = stateFeedback ? textColor : ColorUtils.adjustAlpha(normalColor, 0.75f);
            textColors = new int[]{
                    textColorActive, // pressed
                    textColorActive, // focused
                    normalColor, // default
            };
        } else {
            int textColorActive;
            // Normal mode is the reverse. With feedback, pressed text takes normalColor over the
            // transparent outline; without feedback, it is textColor adjusted with adjustAlpha at
            // 0.75.
            if (stateFeedback) {
                textColorActive = normalColor;
            } else {
                textColorActive = ColorUtils.adjustAlpha(textColor, 0.75f);
            }
            textColors = new int[]{
                    textColorActive, // pressed
                    textColorActive, // focused
                    textColor, // default
            };
        }

        /*
         * Default text color
         */
        setTextColor(new ColorStateList(states, textColors));

        /*
         * Default background
         */
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so the empty default must be added
        // last. Without feedback only the default exists, so pressing does not change the
        // background.
        if (textColorIsTint) {
            if (stateFeedback) {
                drawable.addState(new int[]{android.R.attr.state_pressed},
                        new NormalStateDrawable(normalColor)); // pressed
                drawable.addState(new int[]{android.R.attr.state_focused},
                        new NormalStateDrawable(normalColor)); // focused
            }

            drawable.addState(new int[]{}, new InvertedStateDrawable(normalColor)); // default
        } else {
            if (stateFeedback) {
                drawable.addState(new int[]{android.R.attr.state_pressed},
                        new InvertedStateDrawable(normalColor)); // pressed
                drawable.addState(new int[]{android.R.attr.state_focused},
                        new InvertedStateDrawable(normalColor)); // focused
            }

            drawable.addState(new int[]{}, new NormalStateDrawable(normalColor)); // default
        }
        setBackground(drawable);
    }

    /**
     * A solid fill in the tint color with a 3-pixel stroke of the same color and 5-pixel corners.
     */
    private class NormalStateDrawable extends GradientDrawable {

        NormalStateDrawable(int tintColor) {
            setColor(tintColor);
            setCornerRadius(5);
            setStroke(3, tintColor);
        }

    }

    /**
     * The same corners and stroke as NormalStateDrawable, but transparent inside, leaving only the
     * outline.
     */
    private class InvertedStateDrawable extends GradientDrawable {

        InvertedStateDrawable(int tintColor) {
            setColor(Color.TRANSPARENT);
            setCornerRadius(5);
            setStroke(3, tintColor);
        }

    }

}
