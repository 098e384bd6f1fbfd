/*
 * Supplies the EnvironmentProvider for injection by calling TerminalModule's
 * provideEnvironmentProvider$core_publish on each get; it needs no other dependencies.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TerminalModule_ProvideEnvironmentProvider$core_publishFactory implements Factory<EnvironmentProvider> {
  private final TerminalModule module;

  public TerminalModule_ProvideEnvironmentProvider$core_publishFactory(TerminalModule module) {
    this.module = module;
  }

  @Override
  public EnvironmentProvider get() {
    // The module is asked again on every call, so any caching depends on the module or the
    // binding's scope.
    return provideEnvironmentProvider$core_publish(module);
  }

  public static TerminalModule_ProvideEnvironmentProvider$core_publishFactory create(
      TerminalModule module) {
    return new TerminalModule_ProvideEnvironmentProvider$core_publishFactory(module);
  }

  public static EnvironmentProvider provideEnvironmentProvider$core_publish(TerminalModule instance) {
    // A null result from the module is rejected by checkNotNullFromProvides with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironmentProvider$core_publish());
  }
}
