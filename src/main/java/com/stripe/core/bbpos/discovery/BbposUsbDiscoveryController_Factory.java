/*
 * Creates BbposUsbDiscoveryController objects from a CoroutineDispatcher, a ReaderStatusListener
 * and an Android UsbManager. Unlike the Bluetooth scanner factory, the UsbManager is resolved
 * before construction, so the controller receives a concrete instance rather than a provider.
 */
package com.stripe.core.bbpos.discovery;

import android.hardware.usb.UsbManager;

import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BbposUsbDiscoveryController_Factory implements Factory<BbposUsbDiscoveryController> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  /**
   * Resolved eagerly in get(), unlike the Bluetooth scanner's provider, which is passed through.
   */
  private final Provider<UsbManager> usbManagerProvider;

  public BbposUsbDiscoveryController_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<UsbManager> usbManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.usbManagerProvider = usbManagerProvider;
  }

  public static BbposUsbDiscoveryController_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<UsbManager> usbManagerProvider) {
    return new BbposUsbDiscoveryController_Factory(dispatcherProvider, readerStatusListenerProvider, usbManagerProvider);
  }

  public static BbposUsbDiscoveryController newInstance(CoroutineDispatcher dispatcher,
      ReaderStatusListener readerStatusListener, UsbManager usbManager) {
    // Direct constructor call; the parameter order is dispatcher, listener, USB manager.
    return new BbposUsbDiscoveryController(dispatcher, readerStatusListener, usbManager);
  }

  @Override
  public BbposUsbDiscoveryController get() {
    // Each get() resolves all three providers and constructs a new controller; nothing is cached
    // in this factory.
    return newInstance(dispatcherProvider.get(), readerStatusListenerProvider.get(), usbManagerProvider.get());
  }
}
