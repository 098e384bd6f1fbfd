/*
 * Image button that draws a circular background and an icon that both change with pressed and
 * focused state. In normal mode the circle is filled with the icon color and the icon is white;
 * inverted mode outlines the circle and colors the icon. initAttributes reads a color resource, an
 * icon size and the inverted and state feedback flags into fields, then builds the background.
 * setIcon reuses those fields to build one drawable per state, so it gives the expected result
 * only after construction.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import androidx.appcompat.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

public class AppIconButton extends AppCompatImageButton {

    /**
     * Holds a color resource id rather than a color, because Icon.createDrawable takes resource
     * ids, as it does for R.color.white.
     */
    private int iconColorResId;

    /**
     * Icon size in pixels, passed to every drawable that setIcon creates.
     */
    private int iconSize;

    private boolean inverted;

    private boolean stateFeedback;

    public AppIconButton(final Context context) {
        super(context);
        initAttributes(context, null);
    }

    public AppIconButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AppIconButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public void initAttributes(final Context context, final AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AppIconButton, 0, 0);

        /*
         * Remove default background
         */
        setBackground(null);

        /*
         * Default padding
         */
        setPadding(0, 0, 0, 0);

        /*
         * Get attributes
         */
        iconColorResId = typedArray.getResourceId(3,
                R.color.white);
        // Defaults are white, the small icon size, not inverted, and state feedback on.
        iconSize = typedArray.getDimensionPixelSize(0,
                context.getResources().getDimensionPixelSize(R.dimen.icon_size_small));
        inverted = typedArray.getBoolean(2,
                false);
        stateFeedback = typedArray.getBoolean(1, true);
        typedArray.recycle();

        /*
         * Default background
         */
        int iconColor = ColorUtils.getColor(context, iconColorResId);
        // StateListDrawable uses the first state that matches, so the default is added last.
        // Without feedback only the default is added, and pressing changes nothing.
        StateListDrawable drawable = new StateListDrawable();
        if (inverted) {
            if (stateFeedback) {
                drawable.addState(new int[]{android.R.attr.state_pressed},
                        new NormalStateDrawable(iconColor)); // pressed
                drawable.addState(new int[]{android.R.attr.state_focused},
                        new NormalStateDrawable(iconColor)); // focused
            }

            drawable.addState(new int[]{}, new InvertedStateDrawable(iconColor)); // default
        } else {
            if (stateFeedback) {
                drawable.addState(new int[]{android.R.attr.state_pressed},
                        new InvertedStateDrawable(iconColor)); // pressed
                drawable.addState(new int[]{android.R.attr.state_focused},
                        new InvertedStateDrawable(iconColor)); // focused
            }

            drawable.addState(new int[]{}, new NormalStateDrawable(iconColor)); // default
        }
        setBackground(drawable);
    }

    /**
     * The icon colors mirror the background in every state. Over a filled circle the icon is
     * white; over the transparent outline it takes the icon color. Each state gets its own
     * drawable from createDrawable.
     */
    public void setIcon(Icon icon) {
        StateListDrawable drawable = new StateListDrawable();

        if (inverted) {
            if (stateFeedback) {
                drawable.addState(new int[]{android.R.attr.state_pressed},
                        icon.createDrawable(getContext(), R.color.white, iconSize)); // pressed
                drawable.addState(new int[]{android.R.attr.state_focused},
                        icon.createDrawable(getContext(), R.color.white, iconSize)); // focused
            }

            drawable.addState(new int[]{},
                    icon.createDrawable(getContext(), iconColorResId, iconSize)); // default
        } else {
            if (stateFeedback) {
                drawable.addState(new int[]{android.R.attr.state_pressed},
                        icon.createDrawable(getContext(), iconColorResId, iconSize)); // pressed
                drawable.addState(new int[]{android.R.attr.state_focused},
                        icon.createDrawable(getContext(), iconColorResId, iconSize)); // focused
            }

            drawable.addState(new int[]{},
                    icon.createDrawable(getContext(), R.color.white, iconSize)); // default
        }

        setImageDrawable(drawable);
    }

    /**
     * A filled circle in the icon color with a 3-pixel stroke of the same color.
     */
    private class NormalStateDrawable extends GradientDrawable {

        NormalStateDrawable(int iconColor) {
            setColor(iconColor);
            setShape(OVAL);
            setStroke(3, iconColor);
        }

    }

    /**
     * A transparent circle with only the 3-pixel outline in the icon color.
     */
    private class InvertedStateDrawable extends GradientDrawable {

        InvertedStateDrawable(int iconColor) {
            setColor(Color.TRANSPARENT);
            setShape(OVAL);
            setStroke(3, iconColor);
        }

    }

}
