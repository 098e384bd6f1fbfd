/*
 * Replaces a span of text with that same text followed by a space, a fixed character and a space.
 * It reports a width that matches what it draws.
 */
package com.telviren.mobile.android.telviren.utils.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Span that draws its text followed by the given character, padded with spaces.
 */
public class CharacterSpan extends ReplacementSpan {

    private final String character;

    public CharacterSpan(char character) {
        super();
        this.character = String.valueOf(character);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        // Width is two spaces plus the character plus the covered text, truncated to an int; fm is
        // left untouched, so line height does not change.
        return (int) (paint.measureText(" ", 0, 1) * 2 +
                paint.measureText(character, 0, 1) +
                paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        // For a span over "5" with character '%', this draws "5 % " starting at x on baseline y.
        canvas.drawText(text.subSequence(start, end) + " " + character + " ", x, y, paint);
    }
}
