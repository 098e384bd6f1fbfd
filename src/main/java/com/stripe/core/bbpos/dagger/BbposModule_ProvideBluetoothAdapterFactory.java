/*
 * Supplies the BluetoothAdapter that BbposModule.provideBluetoothAdapter returns, asking the
 * module again on each get() call.
 */
package com.stripe.core.bbpos.dagger;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;

public final class BbposModule_ProvideBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final BbposModule module;

  public BbposModule_ProvideBluetoothAdapterFactory(BbposModule module) {
    this.module = module;
  }

  @Override
  public BluetoothAdapter get() {
    return provideBluetoothAdapter(module);
  }

  public static BbposModule_ProvideBluetoothAdapterFactory create(BbposModule module) {
    return new BbposModule_ProvideBluetoothAdapterFactory(module);
  }

  public static BluetoothAdapter provideBluetoothAdapter(BbposModule instance) {
    // There is no null check here, so a null adapter from the module is returned as is.
    return instance.provideBluetoothAdapter();
  }
}
