/*
 * The colours and the four widths are fixed at construction. draw paints the fill over the whole
 * bounds first, then the four strips on top of it, so the border covers the fill along each edge.
 * setAlpha and setColorFilter apply to both paints alike.
 */
package com.telviren.mobile.android.telviren.ui.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with one colour and draws a border of another colour along each side, each side
 * with its own width (left, top, right, bottom); a width of 0 leaves that side without border.
 */
public class BorderDrawable extends Drawable {

    private final Paint fillPaint = new Paint();

    private final Paint borderPaint = new Paint();

    private final int left;

    private final int top;

    private final int right;

    private final int bottom;

    /**
     * Uses one width for all four sides.
     */
    public BorderDrawable(int fillColor, int borderColor, int borderWidth) {
        this(fillColor, borderColor, borderWidth, borderWidth, borderWidth, borderWidth);
    }

    public BorderDrawable(int fillColor, int borderColor, int left, int top, int right, int bottom) {
        fillPaint.setColor(fillColor);
        borderPaint.setColor(borderColor);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRect(b, fillPaint);
        // The left strip runs down the full height from the left edge. With bounds (0,0,100,50)
        // and a left width of 2, it covers x from 0 to 2. The right strip with a width of 3 covers
        // x from 97 to 100.
        canvas.drawRect(b.left, b.top, b.left + left, b.bottom, borderPaint);
        canvas.drawRect(b.left, b.top, b.right, b.top + top, borderPaint);
        canvas.drawRect(b.right - right, b.top, b.right, b.bottom, borderPaint);
        canvas.drawRect(b.left, b.bottom - bottom, b.right, b.bottom, borderPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        borderPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reports TRANSLUCENT, whatever the colours are, so the drawable is never treated
        // as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
