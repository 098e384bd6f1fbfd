/*
 * Provides a CoroutineDispatcher for injection: get resolves an ExecutorService from its provider
 * and passes it to TerminalModule's provideTransactionDispatcher, whose result is returned after a
 * not-null check.
 */
package com.stripe.stripeterminal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TerminalModule_ProvideTransactionDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final TerminalModule module;

  private final Provider<ExecutorService> executorProvider;

  public TerminalModule_ProvideTransactionDispatcherFactory(TerminalModule module,
      Provider<ExecutorService> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public CoroutineDispatcher get() {
    // The executor is fetched on every call, so two get calls can yield dispatchers over different
    // executors unless that executor binding is scoped.
    return provideTransactionDispatcher(module, executorProvider.get());
  }

  public static TerminalModule_ProvideTransactionDispatcherFactory create(TerminalModule module,
      Provider<ExecutorService> executorProvider) {
    return new TerminalModule_ProvideTransactionDispatcherFactory(module, executorProvider);
  }

  public static CoroutineDispatcher provideTransactionDispatcher(TerminalModule instance,
      ExecutorService executor) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, instead
    // of passing a null dispatcher on.
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionDispatcher(executor));
  }
}
