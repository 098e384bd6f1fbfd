/*
 * Static setters that each assign one dependency straight into a protected @Inject field of
 * AppFirebaseInstanceIdService. They only store the reference, so their order does not matter, and
 * a null argument leaves that field null.
 */
package com.telviren.mobile.android.telviren.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public final class AppFirebaseInstanceIdService_MembersInjector {

    public static void injectFirebaseInstanceId(AppFirebaseInstanceIdService instance, FirebaseInstanceId firebaseInstanceId) {
        instance.firebaseInstanceId = firebaseInstanceId;
    }

    public static void injectAuthenticationManager(AppFirebaseInstanceIdService instance, AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }

    public static void injectUserService(AppFirebaseInstanceIdService instance, UserService userService) {
        instance.userService = userService;
    }
}
