/*
 * Supplies the Armada BaseUrlProvider. get() reads the current EnvironmentProvider and lets
 * ArmadaModule.provideServiceUrlProvider turn it into a URL source. The result is an object, not a
 * fixed string, and it is what gets injected wherever the graph asks for a BaseUrlProvider. The
 * URL actually used therefore depends on how that object consults the environment.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArmadaModule_ProvideServiceUrlProviderFactory implements Factory<CrpcClient.BaseUrlProvider> {
  private final Provider<EnvironmentProvider> environmentProvider;

  public ArmadaModule_ProvideServiceUrlProviderFactory(
      Provider<EnvironmentProvider> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public CrpcClient.BaseUrlProvider get() {
    return provideServiceUrlProvider(environmentProvider.get());
  }

  public static ArmadaModule_ProvideServiceUrlProviderFactory create(
      Provider<EnvironmentProvider> environmentProvider) {
    return new ArmadaModule_ProvideServiceUrlProviderFactory(environmentProvider);
  }

  public static CrpcClient.BaseUrlProvider provideServiceUrlProvider(
      EnvironmentProvider environmentProvider) {
    CrpcClient.BaseUrlProvider baseUrlProvider = ArmadaModule.INSTANCE.provideServiceUrlProvider(environmentProvider);
    // Stops a null BaseUrlProvider at creation time with NullPointerException. Without this check,
    // the failure would surface later when the URL is first requested.
    Preconditions.checkNotNullFromProvides(baseUrlProvider);
    return baseUrlProvider;
  }
}
