/*
 * Dagger factory for BbposReaderInfoController, whose only dependency is the
 * BbposDeviceController. get() resolves the stored provider on each call and forwards the
 * controller to newInstance, and create() wraps the constructor. The reader controller and
 * management controller factories both take the info controller as an argument.
 */
package com.stripe.core.bbpos;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposReaderInfoController_Factory implements Factory<BbposReaderInfoController> {
  private final Provider<BbposDeviceController> deviceControllerProvider;

  public BbposReaderInfoController_Factory(Provider<BbposDeviceController> deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public BbposReaderInfoController get() {
    return
        newInstance(
            deviceControllerProvider.get());
  }

  public static BbposReaderInfoController_Factory create(
      Provider<BbposDeviceController> deviceControllerProvider) {
    return new BbposReaderInfoController_Factory(deviceControllerProvider);
  }

  /** Proxies {@link BbposReaderInfoController#BbposReaderInfoController}. */
  public static BbposReaderInfoController newInstance(BbposDeviceController deviceController) {
    return new BbposReaderInfoController(deviceController);
  }
}
