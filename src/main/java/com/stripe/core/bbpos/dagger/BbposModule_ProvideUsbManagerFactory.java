/*
 * Obtains the Android UsbManager by giving the Context from contextProvider to
 * BbposModule.provideUsbManager, and refuses a null result.
 */
package com.stripe.core.bbpos.dagger;

import android.content.Context;
import android.hardware.usb.UsbManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposModule_ProvideUsbManagerFactory implements Factory<UsbManager> {
  private final BbposModule module;

  private final Provider<Context> contextProvider;

  public BbposModule_ProvideUsbManagerFactory(BbposModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BbposModule_ProvideUsbManagerFactory create(BbposModule module,
      Provider<Context> contextProvider) {
    return new BbposModule_ProvideUsbManagerFactory(module, contextProvider);
  }

  public static UsbManager provideUsbManager(BbposModule module, Context context) {
    UsbManager usbManager = module.provideUsbManager(context);
    // Dagger's check turns a null from the module into a NullPointerException, so callers of get()
    // never receive null.
    Preconditions.checkNotNullFromProvides(usbManager);
    return usbManager;
  }

  @Override
  public UsbManager get() {
    // The Context is fetched from its provider on each call, then passed straight to the module.
    return provideUsbManager(module, contextProvider.get());
  }
}
