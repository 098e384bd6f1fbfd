/*
 * Dagger factory that builds BbposReaderController from the kernel interface, a clock, the device
 * controller, the connection controller and the info controller. The five providers are stored on
 * construction. get() resolves all five eagerly, in declaration order, before calling newInstance.
 * The connection and info controller factories in this package each take a BbposDeviceController
 * too, so that type reaches the reader controller both directly and through them.
 */
package com.stripe.core.bbpos;

import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.time.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposReaderController_Factory implements Factory<BbposReaderController> {
  private final Provider<CombinedKernelInterface> kernelInterfaceProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Whether the reader, connection and info controllers share one device controller depends on how
   * this provider and theirs are scoped.
   */
  private final Provider<BbposDeviceController> deviceControllerProvider;

  private final Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider;

  private final Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider;

  public BbposReaderController_Factory(
      Provider<CombinedKernelInterface> kernelInterfaceProvider,
      Provider<Clock> clockProvider,
      Provider<BbposDeviceController> deviceControllerProvider,
      Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider) {
    this.kernelInterfaceProvider = kernelInterfaceProvider;
    this.clockProvider = clockProvider;
    this.deviceControllerProvider = deviceControllerProvider;
    this.bbposReaderConnectionControllerProvider = bbposReaderConnectionControllerProvider;
    this.bbposReaderInfoControllerProvider = bbposReaderInfoControllerProvider;
  }

  @Override
  public BbposReaderController get() {
    // Nothing is deferred here, so every dependency is obtained before the reader controller
    // exists. The transaction listener factory, by contrast, receives this controller through
    // DoubleCheck.lazy.
    return
        newInstance(
            kernelInterfaceProvider.get(),
            clockProvider.get(),
            deviceControllerProvider.get(),
            bbposReaderConnectionControllerProvider.get(),
            bbposReaderInfoControllerProvider.get());
  }

  public static BbposReaderController_Factory create(
      Provider<CombinedKernelInterface> kernelInterfaceProvider,
      Provider<Clock> clockProvider,
      Provider<BbposDeviceController> deviceControllerProvider,
      Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider) {
    return new BbposReaderController_Factory(
        kernelInterfaceProvider,
        clockProvider,
        deviceControllerProvider,
        bbposReaderConnectionControllerProvider,
        bbposReaderInfoControllerProvider);
  }

  /** Proxies {@link BbposReaderController#BbposReaderController}. */
  public static BbposReaderController newInstance(
      CombinedKernelInterface kernelInterface,
      Clock clock,
      BbposDeviceController deviceController,
      BbposReaderConnectionController bbposReaderConnectionController,
      BbposReaderInfoController bbposReaderInfoController) {
    return new BbposReaderController(
        kernelInterface,
        clock,
        deviceController,
        bbposReaderConnectionController,
        bbposReaderInfoController);
  }
}
