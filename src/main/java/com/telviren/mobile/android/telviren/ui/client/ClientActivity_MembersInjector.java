/*
 * Sets the client activity's event bus field to the given argument.
 */
package com.telviren.mobile.android.telviren.ui.client;

import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class ClientActivity_MembersInjector {
  public static void injectEventBus(ClientActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
