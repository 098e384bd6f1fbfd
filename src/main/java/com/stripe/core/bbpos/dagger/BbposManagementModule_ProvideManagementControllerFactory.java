/*
 * Exposes a BbposReaderManagementController under the general ReaderManagementController type.
 * get() resolves the concrete controller from its provider and passes it, with the module, to the
 * static provideManagementController. There BbposManagementModule chooses what to return, and the
 * result is checked for null. The factory holds only the module and one provider and keeps no
 * result between calls.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposReaderManagementController;
import com.stripe.core.hardware.ReaderManagementController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposManagementModule_ProvideManagementControllerFactory implements Factory<ReaderManagementController> {
  private final BbposManagementModule module;

  /**
   * Resolved again on every get() call.
   */
  private final Provider<BbposReaderManagementController> bbposReaderManagementControllerProvider;

  public BbposManagementModule_ProvideManagementControllerFactory(BbposManagementModule module,
      Provider<BbposReaderManagementController> bbposReaderManagementControllerProvider) {
    this.module = module;
    this.bbposReaderManagementControllerProvider = bbposReaderManagementControllerProvider;
  }

  @Override
  public ReaderManagementController get() {
    return provideManagementController(module, bbposReaderManagementControllerProvider.get());
  }

  public static BbposManagementModule_ProvideManagementControllerFactory create(
      BbposManagementModule module,
      Provider<BbposReaderManagementController> bbposReaderManagementControllerProvider) {
    return new BbposManagementModule_ProvideManagementControllerFactory(module, bbposReaderManagementControllerProvider);
  }

  public static ReaderManagementController provideManagementController(BbposManagementModule instance,
      BbposReaderManagementController bbposReaderManagementController) {
    ReaderManagementController controller = instance.provideManagementController(bbposReaderManagementController);
    // Dagger throws NullPointerException here on a null result, so get() never returns null.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}
