/*
 * Draws the interior lines of a grid over the drawable's bounds in one stroke color. It never
 * calls super.draw, so no gradient fill or border is painted.
 */
package com.telviren.mobile.android.telviren.ui.drawables;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class GridDrawable extends GradientDrawable {

    public final int columnCount;

    public final Paint linePaint;

    public final int rowCount;

    public GridDrawable(@ColorInt final int color) {

        // Define class instance policies.
        this.columnCount = 3;
        // Both counts are fixed at 3, which gives two vertical and two horizontal lines.
        this.rowCount = 3;

        // Initialize and configure line paint.
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStrokeWidth(1f);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(color);

    }

    /**
     * Line positions use integer division: a width of 100 gives a step of 33, so lines sit at x 33
     * and 66 and the last column is 34 wide. Coordinates start at 0, not at bounds.left or
     * bounds.top.
     */
    @Override public final void draw(@NonNull final Canvas canvas) {

        // Get bounds size.
        final Rect bounds = getBounds();
        final int boundsWidth = bounds.width();
        final int boundsHeight = bounds.height();

        // Draw vertical lines.
        for (int i = 1; i < this.columnCount; ++i)
            canvas.drawLine((boundsWidth / this.columnCount) * i, 0, (boundsWidth / this.columnCount) * i, boundsHeight, this.linePaint);

        // Draw horizontal lines.
        for (int j = 1; j < this.rowCount; ++j)
            canvas.drawLine(0, (boundsHeight / this.rowCount) * j, boundsWidth, (boundsHeight / this.rowCount) * j, this.linePaint);

    }

}
