/*
 * Draws uppercased text centered over the GradientDrawable background. The text size is recomputed
 * on every draw as a third of the shorter bounds side. Alpha and color filter reach only the text
 * paint.
 */
package com.telviren.mobile.android.telviren.ui.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextDrawable extends GradientDrawable {

    public final String text;

    public final Paint textPaint;

    /**
     * The text is uppercased once here, using the default locale; a null text throws
     * NullPointerException.
     */
    public TextDrawable(final Typeface typeface, final String text, @ColorInt final int color) {

        // Define instance fields.
        this.text = text.toUpperCase();

        // Initialize and configure text paint.
        this.textPaint = new Paint();
        this.textPaint.setColor(color);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTypeface(typeface);
        this.textPaint.setTextAlign(Paint.Align.CENTER);

    }

    /**
     * For 90 by 60 bounds the text size is 20 and the center is 45,30. Ascent is negative, so a
     * paint with ascent -15 and descent 5 gives an offset of 5. That puts the baseline 5 below the
     * center, so the glyphs sit at mid-height.
     */
    @Override public final void draw(@NonNull final Canvas canvas) {
        super.draw(canvas);

        // Get bounds size.
        final Rect bounds = getBounds();
        final int boundsWidth = bounds.width();
        final int boundsHeight = bounds.height();

        // Set text size.
        this.textPaint.setTextSize(Math.min(boundsWidth, boundsHeight) / 3);

        // Get bounds center points.
        final float centerX = boundsWidth / 2;
        final float centerY = boundsHeight / 2;

        // Calculate text y offset.
        final float textYOffset = -(this.textPaint.descent() + this.textPaint.ascent()) / 2f;

        // Draw the text.
        canvas.drawText(this.text, centerX, centerY + textYOffset, this.textPaint);

    }

    /**
     * Because super is not called, the background fill's alpha stays unchanged.
     */
    @Override public final void setAlpha(int alpha) {

        // Set text alpha.
        this.textPaint.setAlpha(alpha);

    }

    @Override public final void setColorFilter(@Nullable ColorFilter colorFilter) {

        // Set text color filter.
        this.textPaint.setColorFilter(colorFilter);

    }

}
