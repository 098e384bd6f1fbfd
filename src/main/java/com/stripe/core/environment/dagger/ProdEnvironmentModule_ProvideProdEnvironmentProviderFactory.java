/*
 * Exposes the EnvironmentProvider defined by the ProdEnvironmentModule singleton. The factory has
 * no dependencies, so create() returns one shared factory instance.
 */
package com.stripe.core.environment.dagger;

import com.stripe.core.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProdEnvironmentModule_ProvideProdEnvironmentProviderFactory implements Factory<EnvironmentProvider> {
  @Override
  public EnvironmentProvider get() {
    return provideProdEnvironmentProvider();
  }

  public static ProdEnvironmentModule_ProvideProdEnvironmentProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the module on every invocation and rejects a null result through Dagger's
   * provides-method null check before returning it.
   */
  public static EnvironmentProvider provideProdEnvironmentProvider() {
    EnvironmentProvider environmentProvider = ProdEnvironmentModule.INSTANCE.provideProdEnvironmentProvider();
    Preconditions.checkNotNullFromProvides(environmentProvider);
    return environmentProvider;
  }

  /**
   * Holder-class idiom: INSTANCE is built when create() first touches this class.
   */
  public static final class InstanceHolder {
    private static final ProdEnvironmentModule_ProvideProdEnvironmentProviderFactory INSTANCE = new ProdEnvironmentModule_ProvideProdEnvironmentProviderFactory();

    private InstanceHolder() {}
  }
}
