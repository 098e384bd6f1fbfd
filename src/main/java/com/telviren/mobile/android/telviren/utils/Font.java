/*
 * Maps each weight constant to a bundled font resource, with a separate family for the logo, and
 * loads the Typeface through ResourcesCompat each time it is asked. ToastUtils uses REGULAR for
 * toast text.
 */
package com.telviren.mobile.android.telviren.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.telviren.mobile.android.telviren.R;

public enum Font {

    ULTRATHIN,
    THIN,
    LIGHT,
    REGULAR,
    SEMIBOLD,
    BOLD,
    HEAVY,
    BLACK,

    LOGO;

    @Nullable
    public final Typeface getTypeface(Context context) {
        // Every constant has its own case, so the null default is reached only by a constant added
        // without one.
        switch (this) {
            case LOGO:
                return ResourcesCompat.getFont(context, R.font.mjf_zhafira);
            case ULTRATHIN:
                return ResourcesCompat.getFont(context, R.font.montserrat_ultrathin);
            case THIN:
                return ResourcesCompat.getFont(context, R.font.montserrat_thin);
            case LIGHT:
                return ResourcesCompat.getFont(context, R.font.montserrat_light);
            case REGULAR:
                return ResourcesCompat.getFont(context, R.font.montserrat_regular);
            case SEMIBOLD:
                return ResourcesCompat.getFont(context, R.font.montserrat_semibold);
            case BOLD:
                return ResourcesCompat.getFont(context, R.font.montserrat_bold);
            case HEAVY:
                return ResourcesCompat.getFont(context, R.font.montserrat_heavy);
            case BLACK:
                return ResourcesCompat.getFont(context, R.font.montserrat_black);
            default:
                return null;
        }
    }

}
