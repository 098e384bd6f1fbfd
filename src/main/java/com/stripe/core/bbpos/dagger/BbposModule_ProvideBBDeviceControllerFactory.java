/*
 * Supplies a BBDeviceController that BbposModule builds from an Android Context and a
 * BbposTransactionListener. get() pulls the context and then the listener from their providers and
 * passes both to the static provideBBDeviceController. That helper delegates to the module and
 * rejects a null result. The factory keeps no instance and holds only the module and the two
 * providers, so every get() call makes a new module call.
 */
package com.stripe.core.bbpos.dagger;

import android.content.Context;

import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.stripe.core.bbpos.BbposTransactionListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposModule_ProvideBBDeviceControllerFactory implements Factory<BBDeviceController> {
  private final BbposModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BbposTransactionListener> listenerProvider;

  public BbposModule_ProvideBBDeviceControllerFactory(BbposModule module,
      Provider<Context> contextProvider, Provider<BbposTransactionListener> listenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public BBDeviceController get() {
    return provideBBDeviceController(module, contextProvider.get(), listenerProvider.get());
  }

  public static BbposModule_ProvideBBDeviceControllerFactory create(BbposModule module,
      Provider<Context> contextProvider, Provider<BbposTransactionListener> listenerProvider) {
    return new BbposModule_ProvideBBDeviceControllerFactory(module, contextProvider, listenerProvider);
  }

  public static BBDeviceController provideBBDeviceController(BbposModule instance, Context context,
      BbposTransactionListener listener) {
    BBDeviceController controller = instance.provideBBDeviceController(context, listener);
    // A null controller from the module ends here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}
