/*
 * Creates BbposBluetoothScanner objects from a CoroutineDispatcher, a ReaderStatusListener and a
 * provider of Android's BluetoothLeScanner. The dispatcher and listener are resolved on each
 * get(). The BluetoothLeScanner provider is passed on unresolved, so the scanner decides when to
 * request a BluetoothLeScanner.
 */
package com.stripe.core.bbpos.discovery;

import android.bluetooth.le.BluetoothLeScanner;

import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BbposBluetoothScanner_Factory implements Factory<BbposBluetoothScanner> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<BluetoothLeScanner> bluetoothLeScannerProvider;

  public BbposBluetoothScanner_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<BluetoothLeScanner> bluetoothLeScannerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.bluetoothLeScannerProvider = bluetoothLeScannerProvider;
  }

  public static BbposBluetoothScanner_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<BluetoothLeScanner> bluetoothLeScannerProvider) {
    return new BbposBluetoothScanner_Factory(dispatcherProvider, readerStatusListenerProvider, bluetoothLeScannerProvider);
  }

  /**
   * Takes a Provider rather than a BluetoothLeScanner as its last parameter, matching the
   * scanner's constructor.
   */
  public static BbposBluetoothScanner newInstance(CoroutineDispatcher dispatcher,
      ReaderStatusListener readerStatusListener,
      Provider<BluetoothLeScanner> bluetoothLeScannerProvider) {
    return new BbposBluetoothScanner(dispatcher, readerStatusListener, bluetoothLeScannerProvider);
  }

  @Override
  public BbposBluetoothScanner get() {
    // bluetoothLeScannerProvider is not called here, so creating a scanner does not itself request
    // a BluetoothLeScanner.
    return newInstance(dispatcherProvider.get(), readerStatusListenerProvider.get(), bluetoothLeScannerProvider);
  }
}
