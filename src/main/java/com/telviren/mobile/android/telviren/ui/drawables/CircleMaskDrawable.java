package com.telviren.mobile.android.telviren.ui.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Paints maskColor everywhere outside a centred circle, leaving the circle showing whatever
 * super.draw painted.
 */
public class CircleMaskDrawable extends GradientDrawable {

    public final Paint clearPaint;

    public final Paint maskPaint;

    public final int maskColor;

    public final Path maskPath;

    public CircleMaskDrawable(@ColorInt final int maskColor) {

        // Define instance fields.
        this.maskColor = maskColor;

        // Initialize and configure clear paint.
        this.clearPaint = new Paint();
        this.clearPaint.setAntiAlias(true);
        this.clearPaint.setColor(Color.TRANSPARENT);

        //Configure mask paint.
        this.maskPaint = new Paint();
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setColor(Color.TRANSPARENT);

        // Initialize mask path.
        this.maskPath = new Path();

    }

    @Override public final void draw(@NonNull final Canvas canvas) {
        super.draw(canvas);

        // Get canvas size.
        final int canvasWidth = canvas.getWidth();
        final int canvasHeight = canvas.getHeight();

        // Get center points.
        final float centerX = canvasWidth / 2;
        final float centerY = canvasHeight / 2;

        // Calculate radius.
        final float radius = Math.min(canvasWidth, canvasHeight) / 2;

        // Calculate mask path.
        this.maskPath.reset();
        this.maskPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // INVERSE_EVEN_ODD makes the path cover the area outside the circle, so the clip and
        // colour fill below reach only the corners.
        this.maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);

        // Clear a circle.
        canvas.drawCircle(centerX, centerY, radius, this.clearPaint);

        // Mask background color.
        canvas.drawPath(this.maskPath, this.maskPaint);

        // Clip the canvas to the mask path.
        final int saveCount = canvas.save();
        canvas.clipPath(this.maskPath);

        // Color the canvas.
        canvas.drawColor(this.maskColor);
        canvas.restoreToCount(saveCount);

    }

}
