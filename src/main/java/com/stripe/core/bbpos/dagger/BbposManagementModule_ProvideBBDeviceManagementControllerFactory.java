/*
 * Supplies a BBDeviceController that BbposManagementModule builds from an Android Context and a
 * BbposManagementListener. The constructor and create keep the module and the two providers. get()
 * pulls one value from each provider and hands them to the static
 * provideBBDeviceManagementController, which calls the module and rejects a null result. Nothing
 * is cached, so every get() call repeats this whole path.
 */
package com.stripe.core.bbpos.dagger;

import android.content.Context;

import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.stripe.core.bbpos.BbposManagementListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposManagementModule_ProvideBBDeviceManagementControllerFactory implements Factory<BBDeviceController> {
  private final BbposManagementModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BbposManagementListener> listenerProvider;

  public BbposManagementModule_ProvideBBDeviceManagementControllerFactory(BbposManagementModule module,
      Provider<Context> contextProvider, Provider<BbposManagementListener> listenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public BBDeviceController get() {
    return provideBBDeviceManagementController(module, contextProvider.get(), listenerProvider.get());
  }

  public static BbposManagementModule_ProvideBBDeviceManagementControllerFactory create(
      BbposManagementModule module, Provider<Context> contextProvider,
      Provider<BbposManagementListener> listenerProvider) {
    return new BbposManagementModule_ProvideBBDeviceManagementControllerFactory(module, contextProvider, listenerProvider);
  }

  public static BBDeviceController provideBBDeviceManagementController(BbposManagementModule instance,
      Context context, BbposManagementListener listener) {
    BBDeviceController controller = instance.provideBBDeviceManagementController(context, listener);
    // Dagger's check throws NullPointerException when the module returns null, so get() either
    // yields a controller or fails.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}
