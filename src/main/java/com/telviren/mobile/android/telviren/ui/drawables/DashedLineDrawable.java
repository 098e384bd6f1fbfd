/*
 * Only hands the given Shape to ShapeDrawable; all drawing comes from that Shape and
 * ShapeDrawable.
 */
package com.telviren.mobile.android.telviren.ui.drawables;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

import androidx.annotation.NonNull;

public class DashedLineDrawable extends ShapeDrawable {

    public DashedLineDrawable(@NonNull final Shape shape) {
        super(shape);

    }

}
