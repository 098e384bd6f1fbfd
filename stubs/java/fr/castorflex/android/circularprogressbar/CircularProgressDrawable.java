// Stand-in for castorflex's CircularProgressDrawable (circularprogressbar, not served): keeps the
// settings and draws a plain ring arc in the first colour.
package fr.castorflex.android.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CircularProgressDrawable extends Drawable {

    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_ROUNDED = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float strokeWidth;

    CircularProgressDrawable(int[] colors, float strokeWidth, int style) {
        this.strokeWidth = strokeWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colors.length > 0 ? colors[0] : 0xFF000000);
        paint.setStrokeCap(style == STYLE_ROUNDED ? Paint.Cap.ROUND : Paint.Cap.BUTT);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        bounds.inset(strokeWidth / 2, strokeWidth / 2);
        // Draws a still 270-degree arc starting at the top, unlike the library's drawable, which
        // animates its sweep and cycles through every colour given.
        canvas.drawArc(bounds, -90, 270, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int[] colors = new int[] {0xFF000000};
        private float strokeWidth = 4;
        private int style = STYLE_NORMAL;

        public Builder(Context context) {
        }

        public Builder colors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder strokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        /**
         * Ignored here, whereas the library's drawable spins at this speed.
         */
        public Builder rotationSpeed(float rotationSpeed) {
            return this;
        }

        public CircularProgressDrawable build() {
            return new CircularProgressDrawable(colors, strokeWidth, style);
        }
    }
}
