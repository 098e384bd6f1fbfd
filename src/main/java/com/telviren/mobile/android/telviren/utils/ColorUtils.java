package com.telviren.mobile.android.telviren.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Colour helpers: resources and theme attributes resolved to ARGB values, and alpha changes.
 * An alpha given as a float runs from 0 (transparent) to 1 (opaque).
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int colorRes, float alpha) {
        return withAlpha(getColor(context, colorRes), alpha);
    }

    @ColorInt
    public static int getColorWithAlpha(Context context, @ColorRes int colorRes, float alpha) {
        return getColor(context, colorRes, alpha);
    }

    @ColorInt
    public static int getAttributeColor(Context context, @AttrRes int attr) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? getColor(context, value.resourceId) : value.data;
    }

    @ColorInt
    public static int getThemeColor(Context context, @AttrRes int attr) {
        return getAttributeColor(context, attr);
    }

    /** The colour with its own alpha scaled by factor. */
    @ColorInt
    public static int adjustAlpha(@ColorInt int color, float factor) {
        return withAlpha(color, Color.alpha(color) / 255f * factor);
    }

    @ColorInt
    public static int applyAlpha(float alpha, @ColorInt int color) {
        return withAlpha(color, alpha);
    }

    /** ratio 0 gives from, 1 gives to. */
    @ColorInt
    public static int blend(@ColorInt int from, @ColorInt int to, float ratio) {
        return androidx.core.graphics.ColorUtils.blendARGB(from, to, ratio);
    }

    /** The colour with its alpha replaced. */
    @ColorInt
    public static int withAlpha(@ColorInt int color, float alpha) {
        return (Math.round(Math.max(0f, Math.min(1f, alpha)) * 255) << 24) | (color & 0x00FFFFFF);
    }
}
