/*
 * Supplies the main CoroutineDispatcher from the SchedulingModule singleton. One stateless factory
 * object from InstanceHolder serves every create() call, and each get() asks the module again
 * rather than caching.
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulingModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static SchedulingModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideMainDispatcher() {
    CoroutineDispatcher dispatcher = SchedulingModule.INSTANCE.provideMainDispatcher();
    // A null dispatcher from the module throws NullPointerException here instead of reaching
    // injected code.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideMainDispatcherFactory INSTANCE = new SchedulingModule_ProvideMainDispatcherFactory();

    private InstanceHolder() {}
  }
}
