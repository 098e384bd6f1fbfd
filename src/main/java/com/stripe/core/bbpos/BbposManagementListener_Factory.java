/*
 * Dagger factory for BbposManagementListener, built from a reader status listener, a configuration
 * listener and a reader management listener. The constructor only stores the three providers.
 * get() resolves each of them at call time and passes the results to newInstance in the
 * constructor's order. create() is a static path to the same factory, and newInstance builds a
 * listener directly from objects that are already resolved.
 */
package com.stripe.core.bbpos;

import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.management.ReaderManagementListener;
import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposManagementListener_Factory implements Factory<BbposManagementListener> {
  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<ConfigurationListener> configurationListenerProvider;

  private final Provider<ReaderManagementListener> readerManagementListenerProvider;

  public BbposManagementListener_Factory(
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderManagementListener> readerManagementListenerProvider) {
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.readerManagementListenerProvider = readerManagementListenerProvider;
  }

  @Override
  public BbposManagementListener get() {
    // Every get() call asks all three providers again, so whether two listeners share dependencies
    // depends on how the providers are scoped, not on this factory.
    return
        newInstance(
            readerStatusListenerProvider.get(),
            configurationListenerProvider.get(),
            readerManagementListenerProvider.get());
  }

  public static BbposManagementListener_Factory create(
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderManagementListener> readerManagementListenerProvider) {
    return new BbposManagementListener_Factory(
        readerStatusListenerProvider,
        configurationListenerProvider,
        readerManagementListenerProvider);
  }

  /** Proxies {@link BbposManagementListener#BbposManagementListener}. */
  public static BbposManagementListener newInstance(
      ReaderStatusListener readerStatusListener,
      ConfigurationListener configurationListener,
      ReaderManagementListener readerManagementListener) {
    return new BbposManagementListener(
        readerStatusListener, configurationListener, readerManagementListener);
  }
}
