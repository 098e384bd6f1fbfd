/*
 * Writes five dependencies into an App: analytics, the event bus, the S3 image fetcher, Android's
 * NotificationManager and the authentication preferences. Each method is a single field assignment
 * with no checks, so order is free, a repeat call replaces the earlier value, and null lands in
 * the field unchanged.
 */
package com.telviren.mobile.android.telviren.app;

import android.app.NotificationManager;

import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.images.AWSS3ImageNetworkFetcher;
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences;

/**
 * Direct assignment from this class requires the App fields to be non-private.
 */
public final class App_MembersInjector {
  public static void injectAnalytics(App instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectEventBus(App instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectImageFetcher(App instance, AWSS3ImageNetworkFetcher imageFetcher) {
    instance.imageFetcher = imageFetcher;
  }

  public static void injectNotificationManager(App instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectAuthenticationPreferences(App instance,
      AuthenticationPreferences authenticationPreferences) {
    instance.authenticationPreferences = authenticationPreferences;
  }
}
