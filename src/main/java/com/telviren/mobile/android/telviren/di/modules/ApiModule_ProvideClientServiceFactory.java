/*
 * Builds ClientService objects for injection. get() forwards to provideClientService(), which
 * pulls an ApiClient from the provider and passes it to ApiModule. A null from the module is
 * turned into a NullPointerException, so callers never receive null.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.services.ClientService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideClientServiceFactory implements Factory<ClientService> {
  private ApiModule module;
  private Provider<ApiClient> apiClientProvider;

  public ApiModule_ProvideClientServiceFactory(ApiModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  public ClientService provideClientService() {
    return Preconditions.checkNotNull(module.provideClientService(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ClientService get() { return provideClientService(); }

  /**
   * Same null rule, but the ApiClient is taken directly instead of being resolved through
   * apiClientProvider.
   */
  public static ClientService provideClientService(ApiModule module, ApiClient apiClient) {
    return Preconditions.checkNotNull(module.provideClientService(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
