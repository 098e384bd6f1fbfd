/*
 * Supplies a LogFlusher by taking a delay in milliseconds and a LogUploader from two providers on
 * each get() call and passing them to CoreLogModule's provideLogFlusher.
 */
package com.stripe.core.stripeterminal.log.dagger;

import com.stripe.core.stripeterminal.log.LogFlusher;
import com.stripe.core.stripeterminal.log.LogUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreLogModule_ProvideLogFlusherFactory implements Factory<LogFlusher> {
  private final Provider<Long> delayMsProvider;

  private final Provider<LogUploader> logUploaderProvider;

  public CoreLogModule_ProvideLogFlusherFactory(Provider<Long> delayMsProvider,
      Provider<LogUploader> logUploaderProvider) {
    this.delayMsProvider = delayMsProvider;
    this.logUploaderProvider = logUploaderProvider;
  }

  public static CoreLogModule_ProvideLogFlusherFactory create(Provider<Long> delayMsProvider,
      Provider<LogUploader> logUploaderProvider) {
    return new CoreLogModule_ProvideLogFlusherFactory(delayMsProvider, logUploaderProvider);
  }

  /**
   * Static path for callers that already hold the values. A null result from the module fails
   * checkNotNullFromProvides with a NullPointerException, so null is never returned.
   */
  public static LogFlusher provideLogFlusher(long delayMs, LogUploader logUploader) {
    LogFlusher logFlusher = CoreLogModule.INSTANCE.provideLogFlusher(delayMs, logUploader);
    Preconditions.checkNotNullFromProvides(logFlusher);
    return logFlusher;
  }

  @Override
  public LogFlusher get() {
    // The Long from delayMsProvider is unboxed to a long here, so a null delay throws before the
    // module is called.
    return provideLogFlusher(delayMsProvider.get(), logUploaderProvider.get());
  }
}
