/*
 * Reads the current display size in pixels from a context's resources and returns it as an
 * immutable pair of height and width.
 */
package com.telviren.mobile.android.telviren.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {

    public static ScreenSize getScreenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new ScreenSize(displayMetrics.heightPixels, displayMetrics.widthPixels);
    }

    public static class ScreenSize {

        public final int height;

        public final int width;

        /**
         * Arguments come height first, then width, which getScreenSize matches by passing
         * heightPixels before widthPixels.
         */
        ScreenSize(int height, int width) {
            this.height = height;
            this.width = width;
        }
    }

}
