/*
 * Builds ApiClient objects for dependency injection: get pulls an ApiRequestFactory and an
 * AuthenticatedRestClient from their providers and passes them to the ApiClient constructor
 * through newInstance. The static create wraps providers without resolving them, while newInstance
 * takes ready values.
 */
package com.stripe.stripeterminal.api;

import com.stripe.core.transaction.AuthenticatedRestClient;
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClient_Factory implements Factory<ApiClient> {
  private final Provider<ApiRequestFactory> apiRequestFactoryProvider;

  private final Provider<AuthenticatedRestClient> restClientProvider;

  public ApiClient_Factory(Provider<ApiRequestFactory> apiRequestFactoryProvider,
      Provider<AuthenticatedRestClient> restClientProvider) {
    this.apiRequestFactoryProvider = apiRequestFactoryProvider;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public ApiClient get() {
    // Both providers are asked again on every call and nothing is cached here, so whether the
    // dependencies are shared depends on how those providers are scoped.
    return newInstance(apiRequestFactoryProvider.get(), restClientProvider.get());
  }

  public static ApiClient_Factory create(Provider<ApiRequestFactory> apiRequestFactoryProvider,
      Provider<AuthenticatedRestClient> restClientProvider) {
    return new ApiClient_Factory(apiRequestFactoryProvider, restClientProvider);
  }

  public static ApiClient newInstance(ApiRequestFactory apiRequestFactory,
      AuthenticatedRestClient restClient) {
    return new ApiClient(apiRequestFactory, restClient);
  }
}
