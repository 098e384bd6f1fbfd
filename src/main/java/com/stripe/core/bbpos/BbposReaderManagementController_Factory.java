/*
 * Dagger factory for BbposReaderManagementController, built from the device controller, the
 * connection controller and the info controller. get() resolves the three providers eagerly, in
 * that order, and hands them to newInstance. create() and the constructor only store the
 * providers.
 */
package com.stripe.core.bbpos;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposReaderManagementController_Factory implements Factory<BbposReaderManagementController> {
  private final Provider<BbposDeviceController> deviceControllerProvider;

  /**
   * The connection and info controllers each take a BbposDeviceController, as their factories
   * show, so that type can arrive here by three routes. Whether it is one shared instance depends
   * on provider scoping.
   */
  private final Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider;

  private final Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider;

  public BbposReaderManagementController_Factory(
      Provider<BbposDeviceController> deviceControllerProvider,
      Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
    this.bbposReaderConnectionControllerProvider = bbposReaderConnectionControllerProvider;
    this.bbposReaderInfoControllerProvider = bbposReaderInfoControllerProvider;
  }

  @Override
  public BbposReaderManagementController get() {
    // Unlike the payment collector factory, no argument here is deferred with DoubleCheck.lazy, so
    // getting a management controller obtains all three dependencies at once.
    return
        newInstance(
            deviceControllerProvider.get(),
            bbposReaderConnectionControllerProvider.get(),
            bbposReaderInfoControllerProvider.get());
  }

  public static BbposReaderManagementController_Factory create(
      Provider<BbposDeviceController> deviceControllerProvider,
      Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider) {
    return new BbposReaderManagementController_Factory(
        deviceControllerProvider,
        bbposReaderConnectionControllerProvider,
        bbposReaderInfoControllerProvider);
  }

  /** Proxies {@link BbposReaderManagementController#BbposReaderManagementController}. */
  public static BbposReaderManagementController newInstance(
      BbposDeviceController deviceController,
      BbposReaderConnectionController bbposReaderConnectionController,
      BbposReaderInfoController bbposReaderInfoController) {
    return new BbposReaderManagementController(
        deviceController, bbposReaderConnectionController, bbposReaderInfoController);
  }
}
