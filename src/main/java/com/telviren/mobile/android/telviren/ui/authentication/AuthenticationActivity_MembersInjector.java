/*
 * Stores the given EventBus in an AuthenticationActivity's eventBus field; the static method keeps
 * no state.
 */
package com.telviren.mobile.android.telviren.ui.authentication;

import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class AuthenticationActivity_MembersInjector {
    public static void injectEventBus(AuthenticationActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
