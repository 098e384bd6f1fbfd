/*
 * Supplies a BbposDeviceController by passing a BBDeviceController from its provider to
 * BbposModule.provideBbposDeviceController. The factory holds only the module and that one
 * provider. get() only resolves the provider, while the static helper makes the module call and
 * the null check and can be called directly when a controller is already available. No result is
 * kept between calls.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.stripe.core.bbpos.BbposDeviceController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposModule_ProvideBbposDeviceControllerFactory implements Factory<BbposDeviceController> {
  private final BbposModule module;

  private final Provider<BBDeviceController> controllerProvider;

  public BbposModule_ProvideBbposDeviceControllerFactory(BbposModule module,
      Provider<BBDeviceController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public BbposDeviceController get() {
    return provideBbposDeviceController(module, controllerProvider.get());
  }

  public static BbposModule_ProvideBbposDeviceControllerFactory create(BbposModule module,
      Provider<BBDeviceController> controllerProvider) {
    return new BbposModule_ProvideBbposDeviceControllerFactory(module, controllerProvider);
  }

  public static BbposDeviceController provideBbposDeviceController(BbposModule instance,
      BBDeviceController controller) {
    BbposDeviceController deviceController = instance.provideBbposDeviceController(controller);
    // Dagger throws NullPointerException here if the module returns null.
    Preconditions.checkNotNullFromProvides(deviceController);
    return deviceController;
  }
}
