/*
 * Dagger factory that builds a BbposDeviceControllerImpl from a BBDeviceController provider. get()
 * asks the provider for a controller on every call and passes it to newInstance, which can also be
 * called directly when a controller is already in hand.
 */
package com.stripe.core.bbpos;

import com.stripe.bbpos.bbdevice.BBDeviceController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposDeviceControllerImpl_Factory implements Factory<BbposDeviceControllerImpl> {
  private final Provider<BBDeviceController> controllerProvider;

  public BbposDeviceControllerImpl_Factory(Provider<BBDeviceController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public BbposDeviceControllerImpl get() {
    return newInstance(controllerProvider.get());
  }

  public static BbposDeviceControllerImpl_Factory create(
      Provider<BBDeviceController> controllerProvider) {
    return new BbposDeviceControllerImpl_Factory(controllerProvider);
  }

  public static BbposDeviceControllerImpl newInstance(BBDeviceController controller) {
    return new BbposDeviceControllerImpl(controller);
  }
}
