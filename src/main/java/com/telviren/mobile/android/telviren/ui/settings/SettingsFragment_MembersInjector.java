/*
 * Assigns an AuthenticationManager to the authenticationManager field of a SettingsFragment
 * through one static method; the caller supplies both objects.
 */
package com.telviren.mobile.android.telviren.ui.settings;

import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public final class SettingsFragment_MembersInjector {

    public static void injectAuthenticationManager(SettingsFragment instance,
                                                   AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }

}
