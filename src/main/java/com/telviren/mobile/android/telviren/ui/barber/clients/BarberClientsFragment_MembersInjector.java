/*
 * Assigns the two injected services straight into the fragment's protected fields, one static
 * method per field, and each call only replaces that field's value.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public final class BarberClientsFragment_MembersInjector {

    public static void injectAuthenticationManager(BarberClientsFragment instance,
        AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }

    public static void injectBarberService(BarberClientsFragment instance,
        BarberService barberService) {
        instance.barberService = barberService;
    }
}
