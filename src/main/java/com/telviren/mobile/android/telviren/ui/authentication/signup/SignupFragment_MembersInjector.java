/*
 * Writes the given AuthenticationManager into a SignupFragment's authenticationManager field; the
 * field stays as it was until this is called.
 */
package com.telviren.mobile.android.telviren.ui.authentication.signup;

import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public final class SignupFragment_MembersInjector {
    public static void injectAuthenticationManager(SignupFragment instance, AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }
}
