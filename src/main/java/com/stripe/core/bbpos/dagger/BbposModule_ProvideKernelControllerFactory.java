/*
 * Supplies the shared hardware KernelController type by resolving the BBPOS kernel controller from
 * its provider and passing it to BbposModule.provideKernelController, so the module decides which
 * object is bound. A null result from the module is rejected before it reaches the caller.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.hardware.emv.KernelController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposModule_ProvideKernelControllerFactory implements Factory<KernelController> {
  private final BbposModule module;

  /**
   * Resolved again on every get() call; whether that yields a fresh or shared instance depends on
   * how this provider is bound.
   */
  private final Provider<com.stripe.core.bbpos.emv.KernelController> bbposKernelControllerProvider;

  public BbposModule_ProvideKernelControllerFactory(BbposModule module,
      Provider<com.stripe.core.bbpos.emv.KernelController> bbposKernelControllerProvider) {
    this.module = module;
    this.bbposKernelControllerProvider = bbposKernelControllerProvider;
  }

  public static BbposModule_ProvideKernelControllerFactory create(BbposModule module,
      Provider<com.stripe.core.bbpos.emv.KernelController> bbposKernelControllerProvider) {
    return new BbposModule_ProvideKernelControllerFactory(module, bbposKernelControllerProvider);
  }

  public static KernelController provideKernelController(BbposModule module,
      com.stripe.core.bbpos.emv.KernelController bbposKernelController) {
    KernelController kernelController = module.provideKernelController(bbposKernelController);
    // Dagger's check throws NullPointerException when the module method returned null.
    Preconditions.checkNotNullFromProvides(kernelController);
    return kernelController;
  }

  @Override
  public KernelController get() {
    return provideKernelController(module, bbposKernelControllerProvider.get());
  }
}
