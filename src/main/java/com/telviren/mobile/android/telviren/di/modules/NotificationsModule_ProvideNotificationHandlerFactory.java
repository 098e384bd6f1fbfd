/*
 * Dagger factory that builds a NotificationHandler from an AuthenticationManager via
 * NotificationsModule. get() resolves the AuthenticationManager through its provider at call time
 * and passes it on, while the static method takes one already resolved. A null handler from the
 * module is turned into a NullPointerException on both paths.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.notifications.NotificationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideNotificationHandlerFactory implements Factory<NotificationHandler> {
  private NotificationsModule module;
  private Provider<AuthenticationManager> authenticationManagerProvider;

  public NotificationsModule_ProvideNotificationHandlerFactory(NotificationsModule module, Provider<AuthenticationManager> authenticationManagerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  /**
   * The authentication manager is obtained before the module runs, so an exception in that
   * provider surfaces here and the module is never called.
   */
  public NotificationHandler provideNotificationHandler() {
    return Preconditions.checkNotNull(module.provideNotificationHandler(authenticationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationHandler get() { return provideNotificationHandler(); }

  public static NotificationHandler provideNotificationHandler(NotificationsModule module, AuthenticationManager authenticationManager) {
    return Preconditions.checkNotNull(module.provideNotificationHandler(authenticationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
