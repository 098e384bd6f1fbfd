/*
 * Static setters that write an EventBus, a DeepLinkHandler and a NotificationHandler straight into
 * the same-named AppActivity fields. They read nothing back and check nothing, so calls may come
 * in any order and null is stored as given.
 */
package com.telviren.mobile.android.telviren.app;

import com.telviren.mobile.android.telviren.deeplinks.DeepLinkHandler;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.notifications.NotificationHandler;

public final class AppActivity_MembersInjector {
  public static void injectEventBus(AppActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectDeepLinkHandler(AppActivity instance,
      DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void injectNotificationHandler(AppActivity instance,
      NotificationHandler notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }
}
