/*
 * A round image button whose ring background and tinted icon change color when pressed or focused.
 * applyAttributes reads the colors, inset ratio and optional icon from styled attributes and
 * builds the background. setIcon builds the icon drawable, inset in proportion to the button's
 * size, and layout calls it again after each pass so the inset follows the real size. setIconColor
 * swaps the normal tint and rebuilds the icon.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.Icon;

public class IconButton extends AppCompatImageButton {


    public int pressedColorRes;

    public int normalColorRes;

    public Icon icon;

    public float insetRatio;


    public final void applyAttributes(Context context, AttributeSet attrs) {

        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.IconButton, 0, 0);

        this.setBackground(null);

        this.setScaleType(ScaleType.CENTER_INSIDE);
        this.setAdjustViewBounds(true);

        this.setPadding(0, 0, 0, 0);

        // Styled attribute indices are 3 for the pressed color resource, 1 for the normal color
        // resource, 2 for the inset ratio and 0 for the icon; each falls back to the default shown
        // here when absent.
        this.pressedColorRes =
                attributes.getResourceId(3, R.color.background_secondary);
        this.normalColorRes =
                attributes.getResourceId(1, R.color.text_light);

        this.insetRatio = attributes.getFloat(2, 0.55f);

        @ColorInt
        int color = ContextCompat.getColor(context, this.pressedColorRes);

        // Pressed and focused both show a hollow ring in the pressed color; the empty set, added
        // last so it matches only otherwise, shows a filled circle with the same outline.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new InvertedStateDrawable(color));
        states.addState(new int[]{android.R.attr.state_focused}, new InvertedStateDrawable(color));
        // Double-brace initializer: an anonymous NormalStateDrawable subclass whose instance block
        // sets fill, shape and stroke.
        states.addState(new int[]{}, new NormalStateDrawable() {{
            this.setColor(color);
            this.setShape(GradientDrawable.OVAL);
            this.setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_width_normal), color);
        }});

        this.setBackground(states);

        if (attributes.hasValue(0)) {
            this.setIcon(Icon.of(attributes.getResourceId(0, 0)));
        }

        attributes.recycle();
    }


    @Override
    public final void layout(int l, int t, int r, int b) {

        // Re-running setIcon after layout recomputes the inset from the new bounds; before the
        // first layout, width and height are 0, so the inset is 0.
        super.layout(l, t, r, b);
        if (this.icon != null) {
            this.setIcon(this.icon);
        }
    }


    /* Icon methods */

    public void setIcon(Icon icon) {

        this.icon = icon;
        // Padding is the larger side times insetRatio, applied by InsetDrawable on every side;
        // e.g. a 100 by 80 button with ratio 0.55 gives max(55, 44) = 55. The icon must be
        // non-null.
        int padding = (int) Math.max((this.getRight() - this.getLeft()) * this.insetRatio,
                                     (this.getBottom() - this.getTop()) * this.insetRatio);

        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},
                        new InsetDrawable(icon.tintedDrawable(this.getContext(), this.pressedColorRes), padding));
        states.addState(new int[]{android.R.attr.state_focused},
                        new InsetDrawable(icon.tintedDrawable(this.getContext(), this.pressedColorRes), padding));
        states.addState(new int[]{},
                        new InsetDrawable(icon.tintedDrawable(this.getContext(), this.normalColorRes), padding));

        this.setImageDrawable(states);
    }


    public void setIconColor(int color) {

        // Needs an icon already set, since setIcon dereferences it; the pressed value is kept and
        // the argument becomes normalColorRes.
        Icon icon = this.icon;
        int pressedColorRes = this.pressedColorRes;
        int normalColorRes = color;

        this.normalColorRes = normalColorRes;
        this.pressedColorRes = pressedColorRes;

        this.setIcon(icon);
    }


    /* Nested classes */

    public class InvertedStateDrawable extends GradientDrawable {

        public InvertedStateDrawable(@ColorInt int color) {
            this.setColor(Color.TRANSPARENT);
            this.setShape(GradientDrawable.OVAL);
            this.setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_width_normal), color);
        }
    }


    public class NormalStateDrawable extends GradientDrawable {

    }


    /* Constructors */

    public IconButton(Context context) {

        super(context);
        applyAttributes(context, null);
    }


    public IconButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        applyAttributes(context, attrs);
    }


    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }
}
