/*
 * Supplies ReaderEventApi by taking a CrpcClient from its provider whenever get() is called and
 * passing it to ArmadaModule.provideReaderEventApi. The constructor and create() are
 * interchangeable ways to wrap the provider. No API object is stored, so every get() asks the
 * module anew.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.event_channel.pub.api.ReaderEventApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArmadaModule_ProvideReaderEventApiFactory implements Factory<ReaderEventApi> {
  private final Provider<CrpcClient> crpcClientProvider;

  public ArmadaModule_ProvideReaderEventApiFactory(Provider<CrpcClient> crpcClientProvider) {
    this.crpcClientProvider = crpcClientProvider;
  }

  @Override
  public ReaderEventApi get() {
    return provideReaderEventApi(crpcClientProvider.get());
  }

  public static ArmadaModule_ProvideReaderEventApiFactory create(
      Provider<CrpcClient> crpcClientProvider) {
    return new ArmadaModule_ProvideReaderEventApiFactory(crpcClientProvider);
  }

  public static ReaderEventApi provideReaderEventApi(CrpcClient crpcClient) {
    ReaderEventApi readerEventApi = ArmadaModule.INSTANCE.provideReaderEventApi(crpcClient);
    // Throws NullPointerException if the module returned null, keeping a null ReaderEventApi out
    // of the object graph.
    Preconditions.checkNotNullFromProvides(readerEventApi);
    return readerEventApi;
  }
}
