package com.telviren.mobile.android.telviren.ui.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.drawable.DrawableParent;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.drawable.Rounded;
import com.facebook.drawee.drawable.RoundedCornersDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.generic.WrappingUtils;
import com.telviren.mobile.android.telviren.R;

/**
 * Drawee view drawn as a circle: an oval background, plus a new RoundingParams applied to each
 * drawable parent the hierarchy exposes.
 */
public class CircularImageView extends ImageView {

    public CircularImageView(Context context) {
        super(context);
        makeCircular();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        makeCircular();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        makeCircular();
    }

    /**
     * Runs from every constructor after the superclass constructor, so the hierarchy already
     * exists. It is final so a subclass cannot override a method called during construction.
     */
    public final void makeCircular() {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.background_secondary));
        drawable.setShape(GradientDrawable.OVAL);
        // The oval background sits behind the image, so the area outside the circle stays
        // unpainted.
        setBackground(drawable);

        GenericDraweeHierarchy hierarchy = getHierarchy();
        RoundingParams params = new RoundingParams();
        params.b = true;
        hierarchy.c = params;

        // Unwrap the actual image from a rounded-corners wrapper, if there is one.
        ForwardingDrawable actualImageWrapper = hierarchy.d;
        Drawable currentDrawable = actualImageWrapper.a;
        Drawable placeholder = WrappingUtils.a;
        if (currentDrawable instanceof RoundedCornersDrawable) {
            actualImageWrapper.n(((RoundedCornersDrawable) currentDrawable).n(placeholder));
            placeholder.setCallback(null);
        }

        // Visits every index below hierarchy.e.c.length. Each pass uses the RoundingParams stored
        // in hierarchy.c above.
        int i = 0;
        while (i < hierarchy.e.c.length) {
            DrawableParent parent = hierarchy.e(i);
            RoundingParams roundingParams = hierarchy.c;

            // Walk down to the innermost parent drawable.
            while (true) {
                Drawable child = parent.getDrawable();
                // Stops when a parent returns itself, which would otherwise loop forever, or when
                // the child holds no further drawables.
                if (child == parent || !(child instanceof DrawableParent)) {
                    break;
                }
                parent = (DrawableParent) child;
            }
            Drawable wrappedDrawable = parent.getDrawable();

            // If we should bitmap round, this finds any bitmaps (and bitmap-wrapping drawables) and
            // sets the rounding parameters to them. Otherwise any existing rounding is reset.
            if (roundingParams != null && roundingParams.a == RoundingParams.RoundingMethod.BITMAP_ONLY) {
                if (wrappedDrawable instanceof Rounded) {
                    WrappingUtils.b((Rounded) wrappedDrawable, roundingParams);
                } else if (wrappedDrawable != null) {
                    // Clear the parent before wrapping its drawable.
                    parent.setDrawable(WrappingUtils.a);
                    // Wrap the drawable with the rounding wrapper.
                    parent.setDrawable(WrappingUtils.a(wrappedDrawable, roundingParams, hierarchy.b));
                }
            } else {
                // Any other rounding method, or null params, lands here. A Rounded drawable is
                // reset through its setters, with zero passed to c and f.
                if (wrappedDrawable instanceof Rounded) {
                    Rounded rounded = (Rounded) wrappedDrawable;
                    rounded.a(false);
                    rounded.h();
                    rounded.c(0, 0);
                    rounded.f(0);
                    rounded.k();
                    rounded.j();
                }
            }

            i++;
        }
    }
}
