/*
 * Builds a RestClient by combining an OkHttpClient, a base URL string, a
 * MainlandIdempotencyGenerator and a CustomRestInterceptor, each taken from its own provider, and
 * passing them to MainlandModule.provideRestClient. get resolves all four providers on every call,
 * and the static provideRestClient delegates to the module and rejects a null result. create only
 * stores the providers and the module.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.client.rest.MainlandIdempotencyGenerator;
import com.stripe.core.restclient.CustomRestInterceptor;
import com.stripe.core.restclient.RestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MainlandModule_ProvideRestClientFactory implements Factory<RestClient> {
  private final MainlandModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * Typed only as Provider<String>, so which String binding fills it is decided by the code that
   * calls create or the constructor, not by this class.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<MainlandIdempotencyGenerator> idempotencyGeneratorProvider;

  private final Provider<CustomRestInterceptor> customRestInterceptorProvider;

  public MainlandModule_ProvideRestClientFactory(MainlandModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<String> baseUrlProvider,
      Provider<MainlandIdempotencyGenerator> idempotencyGeneratorProvider,
      Provider<CustomRestInterceptor> customRestInterceptorProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.idempotencyGeneratorProvider = idempotencyGeneratorProvider;
    this.customRestInterceptorProvider = customRestInterceptorProvider;
  }

  @Override
  public RestClient get() {
    // All four providers are resolved in argument order before the module is called; if any of
    // them throws, no RestClient is built and the exception reaches the caller.
    return provideRestClient(module, httpClientProvider.get(), baseUrlProvider.get(), idempotencyGeneratorProvider.get(), customRestInterceptorProvider.get());
  }

  public static MainlandModule_ProvideRestClientFactory create(MainlandModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<String> baseUrlProvider,
      Provider<MainlandIdempotencyGenerator> idempotencyGeneratorProvider,
      Provider<CustomRestInterceptor> customRestInterceptorProvider) {
    return new MainlandModule_ProvideRestClientFactory(module, httpClientProvider, baseUrlProvider, idempotencyGeneratorProvider, customRestInterceptorProvider);
  }

  public static RestClient provideRestClient(MainlandModule instance, OkHttpClient httpClient,
      String baseUrl, MainlandIdempotencyGenerator idempotencyGenerator,
      CustomRestInterceptor customRestInterceptor) {
    // A null RestClient from the module makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideRestClient(httpClient, baseUrl, idempotencyGenerator, customRestInterceptor));
  }
}
