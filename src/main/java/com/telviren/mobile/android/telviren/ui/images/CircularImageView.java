/*
 * Gives a Fresco drawee view a circular look. Every constructor calls makeCircular once the
 * superclass has built the drawee hierarchy. It sets an oval background filled with
 * background_secondary and tells the hierarchy to round its image as a circle.
 */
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
     * Final, so subclasses such as ProfilePictureView keep this rounding. It runs before their
     * constructor bodies, which then add placeholders to the already circular hierarchy.
     */
    public final void makeCircular() {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.background_secondary));
        drawable.setShape(GradientDrawable.OVAL);
        setBackground(drawable);

        GenericDraweeHierarchy hierarchy = getHierarchy();
        // A fresh RoundingParams replaces any rounding set earlier on the hierarchy.
        RoundingParams params = new RoundingParams();
        params.setRoundAsCircle(true);
        hierarchy.setRoundingParams(params);
    }
}
