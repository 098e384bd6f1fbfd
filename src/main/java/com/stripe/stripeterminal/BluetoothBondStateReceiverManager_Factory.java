/*
 * Builds a BluetoothBondStateReceiverManager from an Android Context, which is taken from its
 * provider on each call to get().
 */
package com.stripe.stripeterminal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothBondStateReceiverManager_Factory implements Factory<BluetoothBondStateReceiverManager> {
  private final Provider<Context> contextProvider;

  public BluetoothBondStateReceiverManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothBondStateReceiverManager get() {
    // Each call resolves the context again and constructs a new manager; nothing is cached here,
    // so any reuse has to come from whoever holds this factory.
    return newInstance(contextProvider.get());
  }

  public static BluetoothBondStateReceiverManager_Factory create(
      Provider<Context> contextProvider) {
    return new BluetoothBondStateReceiverManager_Factory(contextProvider);
  }

  public static BluetoothBondStateReceiverManager newInstance(Context context) {
    return new BluetoothBondStateReceiverManager(context);
  }
}
