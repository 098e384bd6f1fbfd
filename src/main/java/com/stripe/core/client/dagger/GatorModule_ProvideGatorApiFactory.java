/*
 * Supplies GatorApi by resolving a CrpcClient on each get() and passing it to
 * GatorModule.provideGatorApi. The factory stores only the client provider and never the API it
 * returns. Any sharing of one GatorApi therefore depends on the graph's scoping.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.gator.GatorApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GatorModule_ProvideGatorApiFactory implements Factory<GatorApi> {
  private final Provider<CrpcClient> crpcClientProvider;

  public GatorModule_ProvideGatorApiFactory(Provider<CrpcClient> crpcClientProvider) {
    this.crpcClientProvider = crpcClientProvider;
  }

  @Override
  public GatorApi get() {
    return provideGatorApi(crpcClientProvider.get());
  }

  public static GatorModule_ProvideGatorApiFactory create(
      Provider<CrpcClient> crpcClientProvider) {
    return new GatorModule_ProvideGatorApiFactory(crpcClientProvider);
  }

  public static GatorApi provideGatorApi(CrpcClient crpcClient) {
    GatorApi gatorApi = GatorModule.INSTANCE.provideGatorApi(crpcClient);
    // GatorModule must not return null. If it does, this throws NullPointerException before the
    // value can be injected.
    Preconditions.checkNotNullFromProvides(gatorApi);
    return gatorApi;
  }
}
