/*
 * Produces TransactionService instances from ApiModule, feeding it an ApiClient resolved from
 * apiClientProvider at each get(). The factory stores nothing but the module and the provider.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.services.TransactionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideTransactionServiceFactory implements Factory<TransactionService> {
  private ApiModule module;
  private Provider<ApiClient> apiClientProvider;

  public ApiModule_ProvideTransactionServiceFactory(ApiModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * The provider is queried before the module is called, so an exception there means the module
   * never runs. A null service result fails with NullPointerException.
   */
  public TransactionService provideTransactionService() {
    return Preconditions.checkNotNull(module.provideTransactionService(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransactionService get() { return provideTransactionService(); }

  public static TransactionService provideTransactionService(ApiModule module, ApiClient apiClient) {
    return Preconditions.checkNotNull(module.provideTransactionService(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
