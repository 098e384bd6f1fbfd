/*
 * Builds KernelController instances for Dagger. Each one gets a Lazy handle tied to the
 * BbposDeviceController provider rather than a resolved controller, so building the kernel
 * controller does not itself require a device controller. newInstance is the direct path for
 * callers that already hold such a Lazy.
 */
package com.stripe.core.bbpos.emv;

import com.stripe.core.bbpos.BbposDeviceController;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class KernelController_Factory implements Factory<KernelController> {
  private final Provider<BbposDeviceController> deviceControllerProvider;

  public KernelController_Factory(Provider<BbposDeviceController> deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public KernelController get() {
    return newInstance(DoubleCheck.a(deviceControllerProvider));
  }

  public static KernelController_Factory create(
      Provider<BbposDeviceController> deviceControllerProvider) {
    return new KernelController_Factory(deviceControllerProvider);
  }

  public static KernelController newInstance(Lazy<BbposDeviceController> deviceController) {
    return new KernelController(deviceController);
  }
}
