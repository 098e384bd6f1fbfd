/*
 * Keeps the server's device registration current for a signed-in user. When the instance token
 * refreshes, the service passes the current user and the value of firebaseInstanceId.e() to
 * UserService.registerDevice. Its three collaborators come from the app component in onCreate, so
 * they are set before any refresh callback runs.
 */
package com.telviren.mobile.android.telviren.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

import javax.inject.Inject;

public class AppFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Inject
    protected AuthenticationManager authenticationManager;

    @Inject
    protected UserService userService;

    @Inject
    protected FirebaseInstanceId firebaseInstanceId;

    @Override
    public void onCreate() {
        // Fills the three @Inject fields from the app component. onTokenRefresh dereferences them,
        // so it would hit null fields without this step.
        App.getAppComponent().inject(this);
        super.onCreate();
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        //Only signed-in users get the refreshed instance registered.
        if (authenticationManager.isAuthenticated()) {
            userService.registerDevice(authenticationManager.getUser(), firebaseInstanceId.e());
        }
    }
}
