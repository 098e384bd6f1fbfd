/*
 * Wraps a drawable resource id and builds a tinted drawable from it on request.
 */
package com.telviren.mobile.android.telviren.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class Icon {

    @DrawableRes
    public int resId;

    public static Icon of(@DrawableRes int resId) {
        final Icon icon = new Icon();
        icon.resId = resId;
        return icon;
    }

    public final Drawable tintedDrawable(Context context, @ColorRes int tintColorRes) {
        // mutate() gives this drawable its own state so the tint does not reach other drawables
        // from the same resource; R.color.transparent means leave it untinted.
        Drawable drawable = ContextCompat.getDrawable(context, this.resId).mutate();
        if (tintColorRes != R.color.transparent)
            drawable.setTint(ContextCompat.getColor(context, tintColorRes));
        return drawable;
    }

    @Override
    public final String toString() {
        // The resource id as decimal text.
        return "" + this.resId;
    }

}
