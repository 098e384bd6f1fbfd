/*
 * Dagger factory for BbposReaderConnectionController, built from the device controller and the OTA
 * device controller. get() resolves both providers on every call, the device controller first, and
 * passes them in that order to newInstance. create() only wraps the constructor, and no dependency
 * here is wrapped lazily.
 */
package com.stripe.core.bbpos;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposReaderConnectionController_Factory implements Factory<BbposReaderConnectionController> {
  private final Provider<BbposDeviceController> deviceControllerProvider;

  /**
   * The reader update controller factory takes this same type. Whether both controllers receive
   * one OTA controller instance depends on how this provider is scoped.
   */
  private final Provider<BbposDeviceOtaController> otaControllerProvider;

  public BbposReaderConnectionController_Factory(
      Provider<BbposDeviceController> deviceControllerProvider,
      Provider<BbposDeviceOtaController> otaControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
    this.otaControllerProvider = otaControllerProvider;
  }

  @Override
  public BbposReaderConnectionController get() {
    return
        newInstance(
            deviceControllerProvider.get(),
            otaControllerProvider.get());
  }

  public static BbposReaderConnectionController_Factory create(
      Provider<BbposDeviceController> deviceControllerProvider,
      Provider<BbposDeviceOtaController> otaControllerProvider) {
    return new BbposReaderConnectionController_Factory(
        deviceControllerProvider,
        otaControllerProvider);
  }

  /** Proxies {@link BbposReaderConnectionController#BbposReaderConnectionController}. */
  public static BbposReaderConnectionController newInstance(
      BbposDeviceController deviceController,
      BbposDeviceOtaController otaController) {
    return new BbposReaderConnectionController(deviceController, otaController);
  }
}
