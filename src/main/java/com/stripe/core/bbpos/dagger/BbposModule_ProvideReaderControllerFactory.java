/*
 * Binds the generic ReaderController to whatever BbposModule.provideReaderController returns for a
 * BbposReaderController, which get() pulls from its provider on each call. The static
 * provideReaderController lets a caller that already holds a BbposReaderController skip the
 * provider.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposReaderController;
import com.stripe.core.hardware.ReaderController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposModule_ProvideReaderControllerFactory implements Factory<ReaderController> {
  private final BbposModule module;

  private final Provider<BbposReaderController> bbposReaderControllerProvider;

  public BbposModule_ProvideReaderControllerFactory(BbposModule module,
      Provider<BbposReaderController> bbposReaderControllerProvider) {
    this.module = module;
    this.bbposReaderControllerProvider = bbposReaderControllerProvider;
  }

  public static BbposModule_ProvideReaderControllerFactory create(BbposModule module,
      Provider<BbposReaderController> bbposReaderControllerProvider) {
    return new BbposModule_ProvideReaderControllerFactory(module, bbposReaderControllerProvider);
  }

  public static ReaderController provideReaderController(BbposModule module,
      BbposReaderController bbposReaderController) {
    ReaderController readerController = module.provideReaderController(bbposReaderController);
    // Throws NullPointerException if the module returned null, so a null ReaderController is never
    // handed out.
    Preconditions.checkNotNullFromProvides(readerController);
    return readerController;
  }

  @Override
  public ReaderController get() {
    // The provider is resolved before the module method runs, so any failure building the
    // BbposReaderController surfaces here.
    return provideReaderController(module, bbposReaderControllerProvider.get());
  }
}
