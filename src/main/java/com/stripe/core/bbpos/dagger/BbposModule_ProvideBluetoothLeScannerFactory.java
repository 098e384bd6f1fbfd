/*
 * Supplies a BluetoothLeScanner by resolving a BluetoothAdapter from its provider and passing it
 * to BbposModule.provideBluetoothLeScanner. get() does the lookup, the static helper makes the
 * module call, and no value is cached.
 */
package com.stripe.core.bbpos.dagger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposModule_ProvideBluetoothLeScannerFactory implements Factory<BluetoothLeScanner> {
  private final BbposModule module;

  private final Provider<BluetoothAdapter> adapterProvider;

  public BbposModule_ProvideBluetoothLeScannerFactory(BbposModule module,
      Provider<BluetoothAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public BluetoothLeScanner get() {
    return provideBluetoothLeScanner(module, adapterProvider.get());
  }

  public static BbposModule_ProvideBluetoothLeScannerFactory create(BbposModule module,
      Provider<BluetoothAdapter> adapterProvider) {
    return new BbposModule_ProvideBluetoothLeScannerFactory(module, adapterProvider);
  }

  public static BluetoothLeScanner provideBluetoothLeScanner(BbposModule instance,
      BluetoothAdapter adapter) {
    // No null check is applied, so whatever the module returns, null included, goes straight back
    // to the caller.
    return instance.provideBluetoothLeScanner(adapter);
  }
}
