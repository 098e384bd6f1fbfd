/*
 * Supplies a BBDeviceOTAController that BbposModule builds from a Context, a BbposOtaListener and
 * a BBDeviceController. get() resolves the three providers and passes the values to the static
 * provideBBDeviceOTAController, which delegates to the module and applies Dagger's null check
 * before returning. The factory stores only the module and the providers, so each get() call
 * repeats the lookups and the module call.
 */
package com.stripe.core.bbpos.dagger;

import android.content.Context;

import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.stripe.core.bbpos.BbposOtaListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposModule_ProvideBBDeviceOTAControllerFactory implements Factory<BBDeviceOTAController> {
  private final BbposModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BbposOtaListener> listenerProvider;

  /**
   * Supplies the device controller the OTA controller is built on; get() resolves it last, after
   * the context and the listener.
   */
  private final Provider<BBDeviceController> deviceControllerProvider;

  public BbposModule_ProvideBBDeviceOTAControllerFactory(BbposModule module,
      Provider<Context> contextProvider, Provider<BbposOtaListener> listenerProvider,
      Provider<BBDeviceController> deviceControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public BBDeviceOTAController get() {
    return provideBBDeviceOTAController(module, contextProvider.get(), listenerProvider.get(), deviceControllerProvider.get());
  }

  public static BbposModule_ProvideBBDeviceOTAControllerFactory create(BbposModule module,
      Provider<Context> contextProvider, Provider<BbposOtaListener> listenerProvider,
      Provider<BBDeviceController> deviceControllerProvider) {
    return new BbposModule_ProvideBBDeviceOTAControllerFactory(module, contextProvider, listenerProvider, deviceControllerProvider);
  }

  public static BBDeviceOTAController provideBBDeviceOTAController(BbposModule instance,
      Context context, BbposOtaListener listener, BBDeviceController deviceController) {
    BBDeviceOTAController otaController = instance.provideBBDeviceOTAController(context, listener, deviceController);
    // A null result throws NullPointerException rather than being returned.
    Preconditions.checkNotNullFromProvides(otaController);
    return otaController;
  }
}
