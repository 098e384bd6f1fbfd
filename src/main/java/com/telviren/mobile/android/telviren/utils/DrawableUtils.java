/*
 * Thin wrapper that resolves a drawable resource id for the given context through
 * ContextCompat.getDrawable.
 */
package com.telviren.mobile.android.telviren.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public final class DrawableUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

}
