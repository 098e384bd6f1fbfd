/*
 * Fills a BarberDeepLink's eventBus and barberService fields by direct assignment; the two setters
 * are independent and store whatever they are given, null included.
 */
package com.telviren.mobile.android.telviren.deeplinks;

import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class BarberDeepLink_MembersInjector {
  public static void injectEventBus(BarberDeepLink instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectBarberService(BarberDeepLink instance,
      BarberService barberService) {
    instance.barberService = barberService;
  }
}
