/*
 * Dagger factory for BbposReaderConfigurationUpdateController, whose only dependency is the
 * BbposDeviceController. get() asks the stored provider for the controller on each call and passes
 * it to newInstance. Callers that already hold a controller can call newInstance directly, and
 * create() is a static alias for the constructor.
 */
package com.stripe.core.bbpos;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposReaderConfigurationUpdateController_Factory implements Factory<BbposReaderConfigurationUpdateController> {
  private final Provider<BbposDeviceController> deviceControllerProvider;

  public BbposReaderConfigurationUpdateController_Factory(Provider<BbposDeviceController> deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public BbposReaderConfigurationUpdateController get() {
    return
        newInstance(
            deviceControllerProvider.get());
  }

  public static BbposReaderConfigurationUpdateController_Factory create(
      Provider<BbposDeviceController> deviceControllerProvider) {
    return new BbposReaderConfigurationUpdateController_Factory(deviceControllerProvider);
  }

  /** Proxies {@link BbposReaderConfigurationUpdateController#BbposReaderConfigurationUpdateController}. */
  public static BbposReaderConfigurationUpdateController newInstance(
      BbposDeviceController deviceController) {
    return new BbposReaderConfigurationUpdateController(deviceController);
  }
}
