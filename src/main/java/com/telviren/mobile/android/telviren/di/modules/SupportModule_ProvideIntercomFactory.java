/*
 * Dagger factory that returns Intercom.client() on each get() call; Dagger's precondition check
 * throws if that call returns null.
 */
package com.telviren.mobile.android.telviren.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.intercom.android.sdk.Intercom;

public final class SupportModule_ProvideIntercomFactory implements Factory<Intercom> {
  public final SupportModule module;

  public SupportModule_ProvideIntercomFactory(SupportModule module) {
    this.module = module;
  }

  @Override
  public Intercom get() {
    return Preconditions.checkNotNullFromProvides(Intercom.client());
  }
}
