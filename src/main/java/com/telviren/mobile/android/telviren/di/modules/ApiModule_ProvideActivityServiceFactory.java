/*
 * Dagger factory that yields an ActivityService built by ApiModule from an ApiClient. get() runs
 * the instance path, which asks apiClientProvider for a client on every call and keeps nothing of
 * its own, so each call yields whatever the module builds. The static method does the same for a
 * client already in hand. If the module returns null, both paths throw NullPointerException with a
 * fixed message.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.services.ActivityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideActivityServiceFactory implements Factory<ActivityService> {
  private ApiModule module;
  private Provider<ApiClient> apiClientProvider;

  public ApiModule_ProvideActivityServiceFactory(ApiModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  public ActivityService provideActivityService() {
    return Preconditions.checkNotNull(module.provideActivityService(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ActivityService get() { return provideActivityService(); }

  public static ActivityService provideActivityService(ApiModule module, ApiClient apiClient) {
    return Preconditions.checkNotNull(module.provideActivityService(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
