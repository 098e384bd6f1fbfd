/*
 * Supplies ArmadaApi to Dagger by fetching a CrpcClient from the stored provider on each get() and
 * passing it to ArmadaModule's provide method. The constructor and create() only keep the
 * provider, so no client is resolved until get() runs. Nothing is cached in this factory.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.armada.ArmadaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArmadaModule_ProvideArmadaApiFactory implements Factory<ArmadaApi> {
  private final Provider<CrpcClient> crpcClientProvider;

  public ArmadaModule_ProvideArmadaApiFactory(Provider<CrpcClient> crpcClientProvider) {
    this.crpcClientProvider = crpcClientProvider;
  }

  @Override
  public ArmadaApi get() {
    return provideArmadaApi(crpcClientProvider.get());
  }

  public static ArmadaModule_ProvideArmadaApiFactory create(
      Provider<CrpcClient> crpcClientProvider) {
    return new ArmadaModule_ProvideArmadaApiFactory(crpcClientProvider);
  }

  public static ArmadaApi provideArmadaApi(CrpcClient crpcClient) {
    ArmadaApi armadaApi = ArmadaModule.INSTANCE.provideArmadaApi(crpcClient);
    // A null from ArmadaModule makes this throw NullPointerException here, so a null ArmadaApi is
    // never injected.
    Preconditions.checkNotNullFromProvides(armadaApi);
    return armadaApi;
  }
}
