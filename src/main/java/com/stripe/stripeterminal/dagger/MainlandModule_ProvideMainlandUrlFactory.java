/*
 * Supplies the mainland URL string for injection by asking the stored MainlandModule for it on
 * each get call.
 */
package com.stripe.stripeterminal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainlandModule_ProvideMainlandUrlFactory implements Factory<String> {
  private final MainlandModule module;

  public MainlandModule_ProvideMainlandUrlFactory(MainlandModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideMainlandUrl(module);
  }

  public static MainlandModule_ProvideMainlandUrlFactory create(MainlandModule module) {
    return new MainlandModule_ProvideMainlandUrlFactory(module);
  }

  public static String provideMainlandUrl(MainlandModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so String
    // consumers never receive null here.
    return Preconditions.checkNotNullFromProvides(instance.provideMainlandUrl());
  }
}
