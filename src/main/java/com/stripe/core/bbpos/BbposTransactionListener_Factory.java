/*
 * Dagger factory for BbposTransactionListener, fed by six providers that get() handles in three
 * ways. The reader controller is wrapped with DoubleCheck.lazy, so the listener receives a Lazy
 * that builds it on first use and then keeps it. The magstripe listener, kernel interface,
 * configuration listener and status listener are resolved immediately. The connected Reader
 * provider is passed through unresolved. newInstance mirrors this split, taking a Lazy and a
 * Provider among its parameters.
 */
package com.stripe.core.bbpos;

import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.magstripe.MagstripeTransactionListener;
import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposTransactionListener_Factory implements Factory<BbposTransactionListener> {
  /**
   * The reader controller factory resolves a kernel interface, a clock and several controllers.
   * Deferring it means get() does not obtain that whole set just to create the listener.
   */
  private final Provider<BbposReaderController> readerControllerProvider;

  private final Provider<MagstripeTransactionListener> magstripeListenerProvider;

  private final Provider<CombinedKernelInterface> kernelInterfaceProvider;

  private final Provider<ConfigurationListener> configurationListenerProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  /**
   * Never resolved in this factory. The same Provider object becomes the listener's constructor
   * argument, so each Reader the listener asks for comes from the provider at that moment.
   */
  private final Provider<Reader> connectedReaderProvider;

  public BbposTransactionListener_Factory(
      Provider<BbposReaderController> readerControllerProvider,
      Provider<MagstripeTransactionListener> magstripeListenerProvider,
      Provider<CombinedKernelInterface> kernelInterfaceProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<Reader> connectedReaderProvider) {
    this.readerControllerProvider = readerControllerProvider;
    this.magstripeListenerProvider = magstripeListenerProvider;
    this.kernelInterfaceProvider = kernelInterfaceProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.connectedReaderProvider = connectedReaderProvider;
  }

  @Override
  public BbposTransactionListener get() {
    return
        newInstance(
            DoubleCheck.lazy(readerControllerProvider),
            magstripeListenerProvider.get(),
            kernelInterfaceProvider.get(),
            configurationListenerProvider.get(),
            readerStatusListenerProvider.get(),
            connectedReaderProvider);
  }

  /**
   * Only stores the six providers in a new factory. Nothing is resolved until get() is called.
   */
  public static BbposTransactionListener_Factory create(
      Provider<BbposReaderController> readerControllerProvider,
      Provider<MagstripeTransactionListener> magstripeListenerProvider,
      Provider<CombinedKernelInterface> kernelInterfaceProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<Reader> connectedReaderProvider) {
    return new BbposTransactionListener_Factory(
        readerControllerProvider,
        magstripeListenerProvider,
        kernelInterfaceProvider,
        configurationListenerProvider,
        readerStatusListenerProvider,
        connectedReaderProvider);
  }

  /** Proxies {@link BbposTransactionListener#BbposTransactionListener}. */
  public static BbposTransactionListener newInstance(
      Lazy<BbposReaderController> readerController,
      MagstripeTransactionListener magstripeListener,
      CombinedKernelInterface kernelInterface,
      ConfigurationListener configurationListener,
      ReaderStatusListener readerStatusListener,
      Provider<Reader> connectedReaderProvider) {
    return new BbposTransactionListener(
        readerController,
        magstripeListener,
        kernelInterface,
        configurationListener,
        readerStatusListener,
        connectedReaderProvider);
  }
}
