/*
 * Loads font files from the app's assets and keeps one Typeface per asset path in a static cache
 * that all callers share. getTypeface builds the path from a family name and a weight suffix, and
 * the other getters use fixed paths. Each getter goes through loadTypeface, which creates a font
 * on first use and caches it.
 */
package com.telviren.mobile.android.telviren.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceUtils {

    private static Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    private static Typeface loadTypeface(Context context, String typefaceAssetFileName) {
        // Locking the cache makes the check, the create and the put one step, so two threads
        // asking for the same path do not both load it.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(typefaceAssetFileName)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                            typefaceAssetFileName);
                    typefaceCache.put(typefaceAssetFileName, typeface);
                } catch (Exception e) {
                    return null;
                }
            }
            return typefaceCache.get(typefaceAssetFileName);
        }
    }

    public static Typeface getRegularTypeface(Context context) {
        return getTypeface(context, AppFontWeight.REGULAR);
    }

    public static Typeface getTypeface(Context context, AppFontWeight appFontWeight) {
        // For BOLD the path is "fonts/OpenSans-Semibold.ttf".
        return loadTypeface(context,
                String.format("fonts/%s%s%s", "OpenSans", appFontWeight.suffix, ".ttf"));
    }

    public static Typeface getDemoTypeface(Context context) {
        return loadTypeface(context,
                String.format("fonts/%s%s", "MJF Zhafira Demo", ".ttf"));
    }

    public enum AppFontWeight {

        LIGHT("-Light"), REGULAR("-Regular"), BOLD("-Semibold");

        final String suffix;

        AppFontWeight(String suffix) {
            this.suffix = suffix;
        }

        /**
         * Indices 0, 1 and 2 map to LIGHT, REGULAR and BOLD; any other value, including a negative
         * one, falls back to REGULAR.
         */
        public static AppFontWeight fromIndex(int index) {
            switch (index) {
                case 0:
                    return LIGHT;
                case 1:
                    return REGULAR;
                case 2:
                    return BOLD;
            }

            return REGULAR;
        }
    }
}
