/*
 * Exposes a BbposProxyDiscoveryController as the general DiscoveryController. get() resolves the
 * proxy controller from its provider and hands it to the static provideDiscoveryController, where
 * BbposModule chooses the returned instance and Dagger's null check runs. The factory holds only
 * the module and that provider, so every get() call repeats the lookup and the module call.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposProxyDiscoveryController;
import com.stripe.core.hardware.DiscoveryController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposModule_ProvideDiscoveryControllerFactory implements Factory<DiscoveryController> {
  private final BbposModule module;

  private final Provider<BbposProxyDiscoveryController> proxyDiscoveryControllerProvider;

  public BbposModule_ProvideDiscoveryControllerFactory(BbposModule module,
      Provider<BbposProxyDiscoveryController> proxyDiscoveryControllerProvider) {
    this.module = module;
    this.proxyDiscoveryControllerProvider = proxyDiscoveryControllerProvider;
  }

  @Override
  public DiscoveryController get() {
    return provideDiscoveryController(module, proxyDiscoveryControllerProvider.get());
  }

  public static BbposModule_ProvideDiscoveryControllerFactory create(BbposModule module,
      Provider<BbposProxyDiscoveryController> proxyDiscoveryControllerProvider) {
    return new BbposModule_ProvideDiscoveryControllerFactory(module, proxyDiscoveryControllerProvider);
  }

  public static DiscoveryController provideDiscoveryController(BbposModule instance,
      BbposProxyDiscoveryController proxyDiscoveryController) {
    DiscoveryController controller = instance.provideDiscoveryController(proxyDiscoveryController);
    // A null from the module throws NullPointerException here instead of being returned.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}
