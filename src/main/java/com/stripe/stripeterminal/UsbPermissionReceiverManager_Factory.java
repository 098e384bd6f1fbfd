/*
 * Builds UsbPermissionReceiverManager from an Android Context and a UsbManager. Both are taken
 * from providers when get() runs and are passed to the constructor in that order.
 */
package com.stripe.stripeterminal;

import android.content.Context;
import android.hardware.usb.UsbManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsbPermissionReceiverManager_Factory implements Factory<UsbPermissionReceiverManager> {
  private final Provider<Context> contextProvider;

  /**
   * The UsbManager arrives as its own dependency rather than being looked up from the context
   * here, so whoever binds this provider decides which UsbManager the receiver manager uses.
   */
  private final Provider<UsbManager> usbManagerProvider;

  public UsbPermissionReceiverManager_Factory(Provider<Context> contextProvider,
      Provider<UsbManager> usbManagerProvider) {
    this.contextProvider = contextProvider;
    this.usbManagerProvider = usbManagerProvider;
  }

  @Override
  public UsbPermissionReceiverManager get() {
    return newInstance(contextProvider.get(), usbManagerProvider.get());
  }

  public static UsbPermissionReceiverManager_Factory create(Provider<Context> contextProvider,
      Provider<UsbManager> usbManagerProvider) {
    return new UsbPermissionReceiverManager_Factory(contextProvider, usbManagerProvider);
  }

  public static UsbPermissionReceiverManager newInstance(Context context, UsbManager usbManager) {
    return new UsbPermissionReceiverManager(context, usbManager);
  }
}
