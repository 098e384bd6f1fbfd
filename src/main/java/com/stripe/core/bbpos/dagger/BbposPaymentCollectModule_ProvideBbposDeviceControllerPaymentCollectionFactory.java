/*
 * Produces the BbposDeviceController used for payment collection: get() resolves a
 * BBDeviceController, passes it to
 * BbposPaymentCollectModule.provideBbposDeviceControllerPaymentCollection, and returns the
 * non-null result. There are two ways in: the instance get() for provider-based wiring, and the
 * static method for callers that already hold a BBDeviceController.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.stripe.core.bbpos.BbposDeviceController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposPaymentCollectModule_ProvideBbposDeviceControllerPaymentCollectionFactory implements Factory<BbposDeviceController> {
  private final BbposPaymentCollectModule module;

  /**
   * Resolved only inside get(), so constructing this factory does not create a BBDeviceController.
   */
  private final Provider<BBDeviceController> bbDeviceControllerProvider;

  public BbposPaymentCollectModule_ProvideBbposDeviceControllerPaymentCollectionFactory(
      BbposPaymentCollectModule module, Provider<BBDeviceController> bbDeviceControllerProvider) {
    this.module = module;
    this.bbDeviceControllerProvider = bbDeviceControllerProvider;
  }

  public static BbposPaymentCollectModule_ProvideBbposDeviceControllerPaymentCollectionFactory create(
      BbposPaymentCollectModule module, Provider<BBDeviceController> bbDeviceControllerProvider) {
    return new BbposPaymentCollectModule_ProvideBbposDeviceControllerPaymentCollectionFactory(module, bbDeviceControllerProvider);
  }

  public static BbposDeviceController provideBbposDeviceControllerPaymentCollection(
      BbposPaymentCollectModule module, BBDeviceController bbDeviceController) {
    BbposDeviceController bbposDeviceController = module.provideBbposDeviceControllerPaymentCollection(bbDeviceController);
    // Throws NullPointerException if the module method returned null.
    Preconditions.checkNotNullFromProvides(bbposDeviceController);
    return bbposDeviceController;
  }

  @Override
  public BbposDeviceController get() {
    return provideBbposDeviceControllerPaymentCollection(module, bbDeviceControllerProvider.get());
  }
}
