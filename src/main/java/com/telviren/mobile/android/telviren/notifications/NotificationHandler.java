/*
 * Holds the AuthenticationManager passed to its constructor in a final field and defines no
 * methods of its own.
 */
package com.telviren.mobile.android.telviren.notifications;

import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public class NotificationHandler {

    public final AuthenticationManager authenticationManager;

    public NotificationHandler(AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }

}
