/*
 * Supplies ConnectionTokenManager instances. It pulls a token provider, a no-argument Long
 * supplier and an executor from three providers and passes them to the manager's constructor in
 * that order.
 */
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class ConnectionTokenManager_Factory implements Factory<ConnectionTokenManager> {
  private final Provider<ConnectionTokenProvider> tokenProvider;

  /**
   * The Function0 itself is handed over, not a value read from it, so the manager can call it for
   * a fresh Long whenever it needs one.
   */
  private final Provider<Function0<Long>> epochProvider;

  private final Provider<ExecutorService> executorProvider;

  public ConnectionTokenManager_Factory(Provider<ConnectionTokenProvider> tokenProvider,
      Provider<Function0<Long>> epochProvider, Provider<ExecutorService> executorProvider) {
    this.tokenProvider = tokenProvider;
    this.epochProvider = epochProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ConnectionTokenManager get() {
    // Java evaluates these arguments left to right, so the token, epoch and executor providers are
    // queried in that order. A throw from one skips the later providers and the construction.
    return newInstance(tokenProvider.get(), epochProvider.get(), executorProvider.get());
  }

  public static ConnectionTokenManager_Factory create(Provider<ConnectionTokenProvider> tokenProvider,
      Provider<Function0<Long>> epochProvider, Provider<ExecutorService> executorProvider) {
    return new ConnectionTokenManager_Factory(tokenProvider, epochProvider, executorProvider);
  }

  public static ConnectionTokenManager newInstance(ConnectionTokenProvider tokenProvider,
      Function0<Long> epochProvider, ExecutorService executorProvider) {
    return new ConnectionTokenManager(tokenProvider, epochProvider, executorProvider);
  }
}
