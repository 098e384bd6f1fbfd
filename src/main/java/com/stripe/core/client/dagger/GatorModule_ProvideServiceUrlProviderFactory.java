/*
 * Supplies the Gator BaseUrlProvider. On every get() it resolves the EnvironmentProvider and hands
 * it to GatorModule.provideServiceUrlProvider. The returned object is the URL source, rather than
 * a URL computed once, so the address it yields follows whatever environment that object reads.
 * The factory itself keeps no state beyond the provider.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GatorModule_ProvideServiceUrlProviderFactory implements Factory<CrpcClient.BaseUrlProvider> {
  private final Provider<EnvironmentProvider> environmentProvider;

  public GatorModule_ProvideServiceUrlProviderFactory(
      Provider<EnvironmentProvider> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public CrpcClient.BaseUrlProvider get() {
    return provideServiceUrlProvider(environmentProvider.get());
  }

  public static GatorModule_ProvideServiceUrlProviderFactory create(
      Provider<EnvironmentProvider> environmentProvider) {
    return new GatorModule_ProvideServiceUrlProviderFactory(environmentProvider);
  }

  public static CrpcClient.BaseUrlProvider provideServiceUrlProvider(
      EnvironmentProvider environmentProvider) {
    CrpcClient.BaseUrlProvider baseUrlProvider = GatorModule.INSTANCE.provideServiceUrlProvider(environmentProvider);
    // Throws NullPointerException right away if GatorModule yields null, rather than letting a
    // missing URL source reach a client that would fail on first use.
    Preconditions.checkNotNullFromProvides(baseUrlProvider);
    return baseUrlProvider;
  }
}
