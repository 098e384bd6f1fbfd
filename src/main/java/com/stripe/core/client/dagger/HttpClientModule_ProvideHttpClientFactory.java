/*
 * Supplies the OkHttpClient with no inputs, because get() calls HttpClientModule.provideHttpClient
 * directly. Since the factory carries no state, create() hands out one shared factory object held
 * in InstanceHolder.
 */
package com.stripe.core.client.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpClientModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    // The module is still called on every get(). A single factory instance does not by itself mean
    // a single OkHttpClient.
    return provideHttpClient();
  }

  public static HttpClientModule_ProvideHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideHttpClient() {
    OkHttpClient httpClient = HttpClientModule.INSTANCE.provideHttpClient();
    Preconditions.checkNotNullFromProvides(httpClient);
    return httpClient;
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this when InstanceHolder is first accessed, and does so once and
     * thread-safely. Every create() call then returns this same object.
     */
    private static final HttpClientModule_ProvideHttpClientFactory INSTANCE = new HttpClientModule_ProvideHttpClientFactory();

    private InstanceHolder() {}
  }
}
