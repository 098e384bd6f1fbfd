/*
 * Settings view for clients that adds nothing to SettingsView beyond passing the context through.
 */
package com.telviren.mobile.android.telviren.ui.client.settings;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.settings.SettingsView;

public class ClientSettingsView extends SettingsView {

    public ClientSettingsView(final Context context) {
        super(context);
    }
}
