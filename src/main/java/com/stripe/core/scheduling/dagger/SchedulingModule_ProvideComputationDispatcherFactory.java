/*
 * Supplies the computation CoroutineDispatcher from the SchedulingModule singleton. create()
 * returns the one shared factory kept in InstanceHolder, and get() delegates to the static provide
 * method, which asks the module on each call.
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulingModule_ProvideComputationDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideComputationDispatcher();
  }

  public static SchedulingModule_ProvideComputationDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideComputationDispatcher() {
    CoroutineDispatcher dispatcher = SchedulingModule.INSTANCE.provideComputationDispatcher();
    // A null from the module throws here, so callers never receive a null dispatcher.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideComputationDispatcherFactory INSTANCE = new SchedulingModule_ProvideComputationDispatcherFactory();

    private InstanceHolder() {}
  }
}
