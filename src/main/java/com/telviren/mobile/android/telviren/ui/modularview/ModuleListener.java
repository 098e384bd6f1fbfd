/*
 * Holds the module that a horizontal module view reports to, fixed when the listener is created.
 */
package com.telviren.mobile.android.telviren.ui.modularview;

import androidx.annotation.NonNull;

public final class ModuleListener implements HorizontalModuleView.Listener {

    @NonNull public final Module module;

    public ModuleListener(@NonNull Module module) {
        this.module = module;
    }

}
