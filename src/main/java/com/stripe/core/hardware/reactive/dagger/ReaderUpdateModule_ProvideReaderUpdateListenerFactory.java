/*
 * Adapts a ReactiveReaderUpdateListener into the ReaderUpdateListener binding. On each call, get()
 * pulls the reactive listener from its provider and hands it to the ReaderUpdateModule singleton's
 * provide method, then rejects a null result before returning it.
 */
package com.stripe.core.hardware.reactive.dagger;

import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.updates.ReaderUpdateListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderUpdateModule_ProvideReaderUpdateListenerFactory implements Factory<ReaderUpdateListener> {
  private final Provider<ReactiveReaderUpdateListener> listenerProvider;

  public ReaderUpdateModule_ProvideReaderUpdateListenerFactory(
      Provider<ReactiveReaderUpdateListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  public static ReaderUpdateModule_ProvideReaderUpdateListenerFactory create(
      Provider<ReactiveReaderUpdateListener> listenerProvider) {
    return new ReaderUpdateModule_ProvideReaderUpdateListenerFactory(listenerProvider);
  }

  /**
   * Both get() and callers that already hold a listener use this static path. A null from the
   * module method makes checkNotNullFromProvides throw NullPointerException instead of returning
   * null.
   */
  public static ReaderUpdateListener provideReaderUpdateListener(
      ReactiveReaderUpdateListener listener) {
    ReaderUpdateListener updateListener = ReaderUpdateModule.INSTANCE.provideReaderUpdateListener(listener);
    Preconditions.checkNotNullFromProvides(updateListener);
    return updateListener;
  }

  @Override
  public ReaderUpdateListener get() {
    return provideReaderUpdateListener(listenerProvider.get());
  }
}
