/*
 * Dagger factory for BbposProxyDiscoveryController, which is built from a Bluetooth discovery
 * controller and a USB discovery controller. get() resolves both providers on every call,
 * Bluetooth first because Java evaluates arguments left to right, and passes them to newInstance.
 * create() and the constructor only store the providers.
 */
package com.stripe.core.bbpos;

import com.stripe.core.bbpos.discovery.BbposBluetoothDiscoveryController;
import com.stripe.core.bbpos.discovery.BbposUsbDiscoveryController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposProxyDiscoveryController_Factory
    implements Factory<BbposProxyDiscoveryController> {
  private final Provider<BbposBluetoothDiscoveryController> bluetoothDiscoveryControllerProvider;

  private final Provider<BbposUsbDiscoveryController> usbDiscoveryControllerProvider;

  public BbposProxyDiscoveryController_Factory(
      Provider<BbposBluetoothDiscoveryController> bluetoothDiscoveryControllerProvider,
      Provider<BbposUsbDiscoveryController> usbDiscoveryControllerProvider) {
    this.bluetoothDiscoveryControllerProvider = bluetoothDiscoveryControllerProvider;
    this.usbDiscoveryControllerProvider = usbDiscoveryControllerProvider;
  }

  @Override
  public BbposProxyDiscoveryController get() {
    // Both controllers are resolved eagerly, with no DoubleCheck.lazy wrapping, so building the
    // proxy also obtains both discovery controllers.
    return
        newInstance(
            bluetoothDiscoveryControllerProvider.get(), usbDiscoveryControllerProvider.get());
  }

  public static BbposProxyDiscoveryController_Factory create(
      Provider<BbposBluetoothDiscoveryController> bluetoothDiscoveryControllerProvider,
      Provider<BbposUsbDiscoveryController> usbDiscoveryControllerProvider) {
    return new BbposProxyDiscoveryController_Factory(
        bluetoothDiscoveryControllerProvider, usbDiscoveryControllerProvider);
  }

  /** Proxies {@link BbposProxyDiscoveryController#BbposProxyDiscoveryController}. */
  public static BbposProxyDiscoveryController newInstance(
      BbposBluetoothDiscoveryController bluetoothDiscoveryController,
      BbposUsbDiscoveryController usbDiscoveryController) {
    return new BbposProxyDiscoveryController(
        bluetoothDiscoveryController, usbDiscoveryController);
  }
}
