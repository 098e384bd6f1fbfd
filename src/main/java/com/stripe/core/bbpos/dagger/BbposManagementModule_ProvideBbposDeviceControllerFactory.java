/*
 * Supplies a BbposDeviceController by handing a BBDeviceController, taken from its provider, to
 * BbposManagementModule.provideBbposDeviceController. get() only resolves the provider, and the
 * static helper makes the module call and the null check. The helper can also be called directly
 * when a controller is already in hand.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.stripe.core.bbpos.BbposDeviceController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposManagementModule_ProvideBbposDeviceControllerFactory implements Factory<BbposDeviceController> {
  private final BbposManagementModule module;

  private final Provider<BBDeviceController> controllerProvider;

  public BbposManagementModule_ProvideBbposDeviceControllerFactory(BbposManagementModule module,
      Provider<BBDeviceController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public BbposDeviceController get() {
    return provideBbposDeviceController(module, controllerProvider.get());
  }

  public static BbposManagementModule_ProvideBbposDeviceControllerFactory create(
      BbposManagementModule module, Provider<BBDeviceController> controllerProvider) {
    return new BbposManagementModule_ProvideBbposDeviceControllerFactory(module, controllerProvider);
  }

  public static BbposDeviceController provideBbposDeviceController(BbposManagementModule instance,
      BBDeviceController controller) {
    BbposDeviceController deviceController = instance.provideBbposDeviceController(controller);
    // A null from the module throws NullPointerException here instead of reaching the caller.
    Preconditions.checkNotNullFromProvides(deviceController);
    return deviceController;
  }
}
