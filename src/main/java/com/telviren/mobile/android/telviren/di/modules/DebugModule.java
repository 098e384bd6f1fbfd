/*
 * Holds an Android Context given at construction; nothing else is stored.
 */
package com.telviren.mobile.android.telviren.di.modules;

import android.content.Context;

public class DebugModule {
    public final Context context;

    public DebugModule(Context context) {
        this.context = context;
    }
}
