/*
 * Supplies BarberClientRelationService for Dagger by handing an ApiClient to ApiModule. Both
 * fields are set once in the constructor and only read afterwards.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.services.BarberClientRelationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideBarberClientRelationServiceFactory implements Factory<BarberClientRelationService> {
  private ApiModule module;
  private Provider<ApiClient> apiClientProvider;

  public ApiModule_ProvideBarberClientRelationServiceFactory(ApiModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Fetches the client from its provider first, then calls the module. A null from the module
   * becomes a NullPointerException, and get() relies on this method for its result.
   */
  public BarberClientRelationService provideBarberClientRelationService() {
    return Preconditions.checkNotNull(module.provideBarberClientRelationService(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BarberClientRelationService get() { return provideBarberClientRelationService(); }

  /**
   * Static route for callers that already hold the module and client; no provider is consulted.
   */
  public static BarberClientRelationService provideBarberClientRelationService(ApiModule module, ApiClient apiClient) {
    return Preconditions.checkNotNull(module.provideBarberClientRelationService(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
