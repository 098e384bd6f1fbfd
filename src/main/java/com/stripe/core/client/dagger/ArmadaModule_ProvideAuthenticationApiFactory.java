/*
 * Supplies AuthenticationApi by resolving a CrpcClient at get() time and handing it to
 * ArmadaModule.provideAuthenticationApi. This factory shares its client-provider shape with the
 * other Armada API factories and keeps no result between calls. Whether callers see one shared
 * client therefore depends on how the graph scopes the CrpcClient binding.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.terminalauth.pub.api.AuthenticationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArmadaModule_ProvideAuthenticationApiFactory implements Factory<AuthenticationApi> {
  private final Provider<CrpcClient> crpcClientProvider;

  public ArmadaModule_ProvideAuthenticationApiFactory(Provider<CrpcClient> crpcClientProvider) {
    this.crpcClientProvider = crpcClientProvider;
  }

  @Override
  public AuthenticationApi get() {
    return provideAuthenticationApi(crpcClientProvider.get());
  }

  public static ArmadaModule_ProvideAuthenticationApiFactory create(
      Provider<CrpcClient> crpcClientProvider) {
    return new ArmadaModule_ProvideAuthenticationApiFactory(crpcClientProvider);
  }

  public static AuthenticationApi provideAuthenticationApi(CrpcClient crpcClient) {
    AuthenticationApi authenticationApi = ArmadaModule.INSTANCE.provideAuthenticationApi(crpcClient);
    // Dagger does not allow provide methods to return null. This call throws NullPointerException
    // if ArmadaModule hands back null for the authentication API.
    Preconditions.checkNotNullFromProvides(authenticationApi);
    return authenticationApi;
  }
}
