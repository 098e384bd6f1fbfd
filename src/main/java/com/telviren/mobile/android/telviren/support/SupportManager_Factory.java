/*
 * Builds SupportManager instances for Dagger. Every get call creates a new SupportManager,
 * fetching the authentication manager and event bus from their providers immediately. The intercom
 * provider is instead passed wrapped in DoubleCheck.lazy, so the intercom dependency is created
 * only when SupportManager first asks for it, and that same instance is returned on every later
 * request.
 */
package com.telviren.mobile.android.telviren.support;

import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.di.modules.SupportModule_ProvideIntercomFactory;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportManager_Factory implements Factory<SupportManager> {
  public final Provider intercomProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<EventBus> eventBusProvider;

  public SupportManager_Factory(SupportModule_ProvideIntercomFactory intercomProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.intercomProvider = intercomProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public final SupportManager get() {
    return new SupportManager(DoubleCheck.lazy(intercomProvider), authenticationManagerProvider.get(), eventBusProvider.get());
  }
}
