/*
 * Yields the ReaderUpdateController binding: get() resolves a BbposReaderUpdateController, hands
 * it to BbposModule.provideUpdateController, and returns the result after a null check. create is
 * a static alternative to the constructor that does the same wiring.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposReaderUpdateController;
import com.stripe.core.hardware.updates.ReaderUpdateController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposModule_ProvideUpdateControllerFactory implements Factory<ReaderUpdateController> {
  private final BbposModule module;

  /**
   * Stored unresolved; no BbposReaderUpdateController is requested until get() runs, so building
   * this factory does not construct one.
   */
  private final Provider<BbposReaderUpdateController> bbposReaderUpdateControllerProvider;

  public BbposModule_ProvideUpdateControllerFactory(BbposModule module,
      Provider<BbposReaderUpdateController> bbposReaderUpdateControllerProvider) {
    this.module = module;
    this.bbposReaderUpdateControllerProvider = bbposReaderUpdateControllerProvider;
  }

  public static BbposModule_ProvideUpdateControllerFactory create(BbposModule module,
      Provider<BbposReaderUpdateController> bbposReaderUpdateControllerProvider) {
    return new BbposModule_ProvideUpdateControllerFactory(module, bbposReaderUpdateControllerProvider);
  }

  public static ReaderUpdateController provideUpdateController(BbposModule module,
      BbposReaderUpdateController bbposReaderUpdateController) {
    ReaderUpdateController updateController = module.provideUpdateController(bbposReaderUpdateController);
    // A null from the module ends in NullPointerException here rather than later at a use site.
    Preconditions.checkNotNullFromProvides(updateController);
    return updateController;
  }

  @Override
  public ReaderUpdateController get() {
    return provideUpdateController(module, bbposReaderUpdateControllerProvider.get());
  }
}
