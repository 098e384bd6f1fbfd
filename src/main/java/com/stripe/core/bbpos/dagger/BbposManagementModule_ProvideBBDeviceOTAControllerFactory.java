/*
 * Supplies a BBDeviceOTAController that BbposManagementModule builds from a Context, a
 * BbposOtaListener and an existing BBDeviceController. The factory holds the module and three
 * providers. get() draws one value from each and passes them to the static
 * provideBBDeviceOTAController, which delegates to the module and rejects null. No result is
 * stored, so each get() call repeats the provider lookups and the module call.
 */
package com.stripe.core.bbpos.dagger;

import android.content.Context;

import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.stripe.core.bbpos.BbposOtaListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposManagementModule_ProvideBBDeviceOTAControllerFactory implements Factory<BBDeviceOTAController> {
  private final BbposManagementModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BbposOtaListener> listenerProvider;

  private final Provider<BBDeviceController> deviceControllerProvider;

  public BbposManagementModule_ProvideBBDeviceOTAControllerFactory(BbposManagementModule module,
      Provider<Context> contextProvider, Provider<BbposOtaListener> listenerProvider,
      Provider<BBDeviceController> deviceControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public BBDeviceOTAController get() {
    // Java evaluates arguments left to right, so the context is fetched first and the device
    // controller last; the device controller comes from whichever BBDeviceController provider was
    // passed in.
    return provideBBDeviceOTAController(module, contextProvider.get(), listenerProvider.get(), deviceControllerProvider.get());
  }

  public static BbposManagementModule_ProvideBBDeviceOTAControllerFactory create(
      BbposManagementModule module, Provider<Context> contextProvider,
      Provider<BbposOtaListener> listenerProvider,
      Provider<BBDeviceController> deviceControllerProvider) {
    return new BbposManagementModule_ProvideBBDeviceOTAControllerFactory(module, contextProvider, listenerProvider, deviceControllerProvider);
  }

  public static BBDeviceOTAController provideBBDeviceOTAController(BbposManagementModule instance,
      Context context, BbposOtaListener listener, BBDeviceController deviceController) {
    BBDeviceOTAController otaController = instance.provideBBDeviceOTAController(context, listener, deviceController);
    Preconditions.checkNotNullFromProvides(otaController);
    return otaController;
  }
}
