/*
 * Supplies the Warden BaseUrlProvider. get() resolves the current EnvironmentProvider and lets
 * WardenModule.provideWireServiceUrlProvider build the URL source from it. The object returned,
 * not a fixed string, is what is injected as a BaseUrlProvider, so the address follows however
 * that object reads the environment. Nothing is cached between get() calls.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WardenModule_ProvideWireServiceUrlProviderFactory implements Factory<CrpcClient.BaseUrlProvider> {
  private final Provider<EnvironmentProvider> environmentProvider;

  public WardenModule_ProvideWireServiceUrlProviderFactory(
      Provider<EnvironmentProvider> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public CrpcClient.BaseUrlProvider get() {
    return provideWireServiceUrlProvider(environmentProvider.get());
  }

  public static WardenModule_ProvideWireServiceUrlProviderFactory create(
      Provider<EnvironmentProvider> environmentProvider) {
    return new WardenModule_ProvideWireServiceUrlProviderFactory(environmentProvider);
  }

  public static CrpcClient.BaseUrlProvider provideWireServiceUrlProvider(
      EnvironmentProvider environmentProvider) {
    CrpcClient.BaseUrlProvider baseUrlProvider = WardenModule.INSTANCE.provideWireServiceUrlProvider(environmentProvider);
    // WardenModule must not return null. This throws NullPointerException at provide time rather
    // than later, when a URL is first needed.
    Preconditions.checkNotNullFromProvides(baseUrlProvider);
    return baseUrlProvider;
  }
}
