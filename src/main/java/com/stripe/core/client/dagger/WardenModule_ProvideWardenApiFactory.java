/*
 * Supplies WardenApi by fetching a CrpcClient from its provider on each get() and passing it to
 * WardenModule.provideWardenApi. The factory keeps only the provider and holds no API instance
 * between calls.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.warden.WardenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WardenModule_ProvideWardenApiFactory implements Factory<WardenApi> {
  private final Provider<CrpcClient> crpcClientProvider;

  public WardenModule_ProvideWardenApiFactory(Provider<CrpcClient> crpcClientProvider) {
    this.crpcClientProvider = crpcClientProvider;
  }

  @Override
  public WardenApi get() {
    return provideWardenApi(crpcClientProvider.get());
  }

  public static WardenModule_ProvideWardenApiFactory create(
      Provider<CrpcClient> crpcClientProvider) {
    return new WardenModule_ProvideWardenApiFactory(crpcClientProvider);
  }

  public static WardenApi provideWardenApi(CrpcClient crpcClient) {
    WardenApi wardenApi = WardenModule.INSTANCE.provideWardenApi(crpcClient);
    // Throws NullPointerException if the module returned null, keeping a null WardenApi out of
    // injection.
    Preconditions.checkNotNullFromProvides(wardenApi);
    return wardenApi;
  }
}
