/*
 * Writes the given AuthenticationManager into a LoginFragment's authenticationManager field; the
 * field stays as it was until this is called.
 */
package com.telviren.mobile.android.telviren.ui.authentication.login;

import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public final class LoginFragment_MembersInjector {
    public static void injectAuthenticationManager(LoginFragment instance, AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }
}
