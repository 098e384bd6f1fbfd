/*
 * Provides static setters that assign each @Inject field of ClientProfileFragment from a supplied
 * instance. Each setter writes the protected field directly, which works because this class is in
 * the same package as the fragment. Each setter stores exactly what it is given, null included,
 * with no checks or ordering requirement between setters.
 */
package com.telviren.mobile.android.telviren.ui.client.profile;

import com.telviren.mobile.android.telviren.api.services.ActivityService;
import com.telviren.mobile.android.telviren.api.services.ClientService;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class ClientProfileFragment_MembersInjector {

    public static void injectAuthenticationManager(ClientProfileFragment instance,
            AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }

    public static void injectUserService(ClientProfileFragment instance,
            UserService userService) {
        instance.userService = userService;
    }

    public static void injectClientService(ClientProfileFragment instance,
            ClientService clientService) {
        instance.clientService = clientService;
    }

    public static void injectActivityService(ClientProfileFragment instance,
            ActivityService activityService) {
        instance.activityService = activityService;
    }

    public static void injectEventBus(ClientProfileFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
