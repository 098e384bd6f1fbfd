/*
 * Settings view subclass that passes the context to SettingsView and adds nothing else.
 */
package com.telviren.mobile.android.telviren.ui.barber.settings;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.settings.SettingsView;

public class BarberSettingsView extends SettingsView {

    public BarberSettingsView(Context context) {
        super(context);
    }
}
