/*
 * Exposes a BbposReaderConfigurationUpdateController through the general
 * ReaderConfigurationUpdateController type for BbposModule. get() resolves the concrete controller
 * and passes it to the static provideConfigurationUpdateController. That helper lets BbposModule
 * produce the interface instance and then rejects null. A separate factory does the same mapping
 * for BbposManagementModule.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposReaderConfigurationUpdateController;
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposModule_ProvideConfigurationUpdateControllerFactory implements Factory<ReaderConfigurationUpdateController> {
  private final BbposModule module;

  /**
   * Queried once per get() call, and the factory keeps no reference to what it returns.
   */
  private final Provider<BbposReaderConfigurationUpdateController> bbposReaderConfigurationUpdateControllerProvider;

  public BbposModule_ProvideConfigurationUpdateControllerFactory(BbposModule module,
      Provider<BbposReaderConfigurationUpdateController> bbposReaderConfigurationUpdateControllerProvider) {
    this.module = module;
    this.bbposReaderConfigurationUpdateControllerProvider = bbposReaderConfigurationUpdateControllerProvider;
  }

  @Override
  public ReaderConfigurationUpdateController get() {
    return provideConfigurationUpdateController(module, bbposReaderConfigurationUpdateControllerProvider.get());
  }

  public static BbposModule_ProvideConfigurationUpdateControllerFactory create(
      BbposModule module,
      Provider<BbposReaderConfigurationUpdateController> bbposReaderConfigurationUpdateControllerProvider) {
    return new BbposModule_ProvideConfigurationUpdateControllerFactory(module, bbposReaderConfigurationUpdateControllerProvider);
  }

  public static ReaderConfigurationUpdateController provideConfigurationUpdateController(
      BbposModule instance,
      BbposReaderConfigurationUpdateController bbposReaderConfigurationUpdateController) {
    ReaderConfigurationUpdateController controller = instance.provideConfigurationUpdateController(bbposReaderConfigurationUpdateController);
    // Throws NullPointerException on a null result, so get() never returns null.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}
