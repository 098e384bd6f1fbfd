/*
 * Builds BbposBluetoothDiscoveryController objects directly from three dependencies: a
 * BbposBluetoothScanner, a ReaderStatusListener and a Clock. Unlike the module-backed factories,
 * no module method or null check sits in between. newInstance calls the constructor, and get()
 * feeds it one fresh lookup from each provider.
 */
package com.stripe.core.bbpos.discovery;

import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.core.time.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposBluetoothDiscoveryController_Factory implements Factory<BbposBluetoothDiscoveryController> {
  private final Provider<BbposBluetoothScanner> bluetoothScannerProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<Clock> clockProvider;

  public BbposBluetoothDiscoveryController_Factory(
      Provider<BbposBluetoothScanner> bluetoothScannerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<Clock> clockProvider) {
    this.bluetoothScannerProvider = bluetoothScannerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.clockProvider = clockProvider;
  }

  public static BbposBluetoothDiscoveryController_Factory create(
      Provider<BbposBluetoothScanner> bluetoothScannerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<Clock> clockProvider) {
    return new BbposBluetoothDiscoveryController_Factory(bluetoothScannerProvider, readerStatusListenerProvider, clockProvider);
  }

  /**
   * Argument order must match the constructor: scanner, status listener, clock.
   */
  public static BbposBluetoothDiscoveryController newInstance(
      BbposBluetoothScanner bluetoothScanner, ReaderStatusListener readerStatusListener,
      Clock clock) {
    return new BbposBluetoothDiscoveryController(bluetoothScanner, readerStatusListener, clock);
  }

  @Override
  public BbposBluetoothDiscoveryController get() {
    // All three providers are resolved, in the listed order, each time get() runs; no instance is
    // cached here.
    return newInstance(bluetoothScannerProvider.get(), readerStatusListenerProvider.get(), clockProvider.get());
  }
}
