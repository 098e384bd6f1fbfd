/*
 * Exposes a BbposReaderUpdateController as the general ReaderUpdateController. The constructor, or
 * create, stores the module and a provider of the concrete controller. get() resolves that
 * provider and calls the static provideUpdateController, which asks BbposManagementModule for the
 * interface instance and rejects null. The static helper can be used on its own when the concrete
 * controller is already at hand.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposReaderUpdateController;
import com.stripe.core.hardware.updates.ReaderUpdateController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposManagementModule_ProvideUpdateControllerFactory implements Factory<ReaderUpdateController> {
  private final BbposManagementModule module;

  private final Provider<BbposReaderUpdateController> bbposReaderUpdateControllerProvider;

  public BbposManagementModule_ProvideUpdateControllerFactory(BbposManagementModule module,
      Provider<BbposReaderUpdateController> bbposReaderUpdateControllerProvider) {
    this.module = module;
    this.bbposReaderUpdateControllerProvider = bbposReaderUpdateControllerProvider;
  }

  @Override
  public ReaderUpdateController get() {
    return provideUpdateController(module, bbposReaderUpdateControllerProvider.get());
  }

  public static BbposManagementModule_ProvideUpdateControllerFactory create(
      BbposManagementModule module,
      Provider<BbposReaderUpdateController> bbposReaderUpdateControllerProvider) {
    return new BbposManagementModule_ProvideUpdateControllerFactory(module, bbposReaderUpdateControllerProvider);
  }

  public static ReaderUpdateController provideUpdateController(BbposManagementModule instance,
      BbposReaderUpdateController bbposReaderUpdateController) {
    ReaderUpdateController controller = instance.provideUpdateController(bbposReaderUpdateController);
    // Throws NullPointerException if the module hands back null instead of a controller.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}
