/*
 * Stores the given EventBus in a BarberActivity's eventBus field; the static method keeps no
 * state.
 */
package com.telviren.mobile.android.telviren.ui.barber;

import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class BarberActivity_MembersInjector {
    public static void injectEventBus(BarberActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
