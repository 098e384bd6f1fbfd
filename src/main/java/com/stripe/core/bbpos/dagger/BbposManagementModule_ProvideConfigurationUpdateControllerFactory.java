/*
 * Exposes the BBPOS-specific BbposReaderConfigurationUpdateController through the general
 * ReaderConfigurationUpdateController type. get() takes the concrete controller from its provider
 * and passes it to the static provideConfigurationUpdateController. That helper lets
 * BbposManagementModule map it to the returned interface and then checks for null. Each get() call
 * redoes the lookup and the module call, and the factory holds nothing but the module and the
 * provider.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposReaderConfigurationUpdateController;
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposManagementModule_ProvideConfigurationUpdateControllerFactory implements Factory<ReaderConfigurationUpdateController> {
  private final BbposManagementModule module;

  /**
   * Source of the concrete controller, asked once per get() call.
   */
  private final Provider<BbposReaderConfigurationUpdateController> bbposReaderConfigurationUpdateControllerProvider;

  public BbposManagementModule_ProvideConfigurationUpdateControllerFactory(
      BbposManagementModule module,
      Provider<BbposReaderConfigurationUpdateController> bbposReaderConfigurationUpdateControllerProvider) {
    this.module = module;
    this.bbposReaderConfigurationUpdateControllerProvider = bbposReaderConfigurationUpdateControllerProvider;
  }

  @Override
  public ReaderConfigurationUpdateController get() {
    return provideConfigurationUpdateController(module, bbposReaderConfigurationUpdateControllerProvider.get());
  }

  public static BbposManagementModule_ProvideConfigurationUpdateControllerFactory create(
      BbposManagementModule module,
      Provider<BbposReaderConfigurationUpdateController> bbposReaderConfigurationUpdateControllerProvider) {
    return new BbposManagementModule_ProvideConfigurationUpdateControllerFactory(module, bbposReaderConfigurationUpdateControllerProvider);
  }

  public static ReaderConfigurationUpdateController provideConfigurationUpdateController(
      BbposManagementModule instance,
      BbposReaderConfigurationUpdateController bbposReaderConfigurationUpdateController) {
    ReaderConfigurationUpdateController controller = instance.provideConfigurationUpdateController(bbposReaderConfigurationUpdateController);
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // controller from this factory.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}
