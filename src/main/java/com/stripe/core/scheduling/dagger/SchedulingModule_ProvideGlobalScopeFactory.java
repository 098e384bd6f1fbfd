/*
 * Supplies a CoroutineScope from the SchedulingModule singleton's provideGlobalScope. Both get()
 * and the static method reach the module, and create() hands out the one factory stored in
 * InstanceHolder.
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class SchedulingModule_ProvideGlobalScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideGlobalScope();
  }

  public static SchedulingModule_ProvideGlobalScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideGlobalScope() {
    CoroutineScope scope = SchedulingModule.INSTANCE.provideGlobalScope();
    // A null scope from the module fails fast with NullPointerException at this check.
    Preconditions.checkNotNullFromProvides(scope);
    return scope;
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideGlobalScopeFactory INSTANCE = new SchedulingModule_ProvideGlobalScopeFactory();

    private InstanceHolder() {}
  }
}
