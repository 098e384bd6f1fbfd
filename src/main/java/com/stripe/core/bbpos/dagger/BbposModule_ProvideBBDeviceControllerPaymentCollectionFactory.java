/*
 * Supplies a BBDeviceController that BbposModule builds with a BbposPaymentCollectionListener,
 * where the other BBDeviceController factory for this module uses a BbposTransactionListener.
 * get() resolves the context, then the listener, and hands both to the static
 * provideBBDeviceControllerPaymentCollection. That helper calls the module and applies Dagger's
 * null check. Nothing is cached between calls.
 */
package com.stripe.core.bbpos.dagger;

import android.content.Context;

import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.stripe.core.bbpos.BbposPaymentCollectionListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposModule_ProvideBBDeviceControllerPaymentCollectionFactory implements Factory<BBDeviceController> {
  private final BbposModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BbposPaymentCollectionListener> listenerProvider;

  public BbposModule_ProvideBBDeviceControllerPaymentCollectionFactory(BbposModule module,
      Provider<Context> contextProvider,
      Provider<BbposPaymentCollectionListener> listenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public BBDeviceController get() {
    return provideBBDeviceControllerPaymentCollection(module, contextProvider.get(), listenerProvider.get());
  }

  public static BbposModule_ProvideBBDeviceControllerPaymentCollectionFactory create(
      BbposModule module, Provider<Context> contextProvider,
      Provider<BbposPaymentCollectionListener> listenerProvider) {
    return new BbposModule_ProvideBBDeviceControllerPaymentCollectionFactory(module, contextProvider, listenerProvider);
  }

  public static BBDeviceController provideBBDeviceControllerPaymentCollection(BbposModule instance,
      Context context, BbposPaymentCollectionListener listener) {
    BBDeviceController controller = instance.provideBBDeviceControllerPaymentCollection(context, listener);
    // Throws NullPointerException on a null module result, so the caller always gets a controller
    // or an exception.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}
