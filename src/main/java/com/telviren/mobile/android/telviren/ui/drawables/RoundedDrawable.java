/*
 * Produces a GradientDrawable whose four corners all use the one radius passed in.
 */
package com.telviren.mobile.android.telviren.ui.drawables;

import android.graphics.drawable.GradientDrawable;

public class RoundedDrawable extends GradientDrawable {

    public RoundedDrawable(final float radius) {

        setCornerRadius(radius);

    }

}
