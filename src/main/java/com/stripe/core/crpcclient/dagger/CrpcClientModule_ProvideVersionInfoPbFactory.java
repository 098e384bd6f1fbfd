/*
 * Supplies a VersionInfoPb built from a client type and a version name by delegating to the
 * CrpcClientModule singleton. get() resolves both providers and passes the values to the static
 * provideVersionInfoPb(). That method calls the module and rejects a null result, so callers that
 * skip the factory get the same non-null guarantee.
 */
package com.stripe.core.crpcclient.dagger;

import com.stripe.proto.model.common.VersionInfoPb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrpcClientModule_ProvideVersionInfoPbFactory implements Factory<VersionInfoPb> {
  private final Provider<VersionInfoPb.ClientType> clientTypeProvider;

  private final Provider<String> versionNameProvider;

  public CrpcClientModule_ProvideVersionInfoPbFactory(
      Provider<VersionInfoPb.ClientType> clientTypeProvider, Provider<String> versionNameProvider) {
    this.clientTypeProvider = clientTypeProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public VersionInfoPb get() {
    return provideVersionInfoPb(clientTypeProvider.get(), versionNameProvider.get());
  }

  public static CrpcClientModule_ProvideVersionInfoPbFactory create(
      Provider<VersionInfoPb.ClientType> clientTypeProvider, Provider<String> versionNameProvider) {
    return new CrpcClientModule_ProvideVersionInfoPbFactory(clientTypeProvider, versionNameProvider);
  }

  public static VersionInfoPb provideVersionInfoPb(VersionInfoPb.ClientType clientType,
      String versionName) {
    VersionInfoPb versionInfoPb = CrpcClientModule.INSTANCE.provideVersionInfoPb(clientType, versionName);
    // A null from the module method fails here, through Dagger's provides-method null check,
    // instead of being injected into a dependent.
    Preconditions.checkNotNullFromProvides(versionInfoPb);
    return versionInfoPb;
  }
}
