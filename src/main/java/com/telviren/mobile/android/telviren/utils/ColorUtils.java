package com.telviren.mobile.android.telviren.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Colour helpers: resource and theme colours, alpha (0 to 1) and blending.
 */
public final class ColorUtils {

    private ColorUtils() {}

    public static int getColor(final Context context, final int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static int getColor(final Context context, final int colorResId, final float alpha) {
        return withAlpha(getColor(context, colorResId), alpha);
    }

    public static int getColorWithAlpha(final Context context, final int colorResId, final float alpha) {
        return getColor(context, colorResId, alpha);
    }

    /** The colour a theme attribute resolves to, directly or through a colour resource. */
    public static int getAttributeColor(final Context context, final int attrResId) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attrResId, value, true);
        return value.resourceId != 0 ? getColor(context, value.resourceId) : value.data;
    }

    public static int withAlpha(final int color, final float alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.round(alpha * 255));
    }

    public static int applyAlpha(final float alpha, final int color) {
        return withAlpha(color, alpha);
    }

    /** Scales the colour's own alpha by factor. */
    public static int adjustAlpha(final int color, final float factor) {
        return withAlpha(color, Color.alpha(color) / 255f * factor);
    }

    /** ratio 0 gives from, 1 gives to. */
    public static int blend(final int from, final int to, final float ratio) {
        return androidx.core.graphics.ColorUtils.blendARGB(from, to, ratio);
    }
}
