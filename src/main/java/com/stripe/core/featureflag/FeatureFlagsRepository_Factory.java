/*
 * Builds a FeatureFlagsRepository backed by a SharedPrefs instance obtained from the injected
 * provider.
 */
package com.stripe.core.featureflag;

import com.stripe.core.storage.SharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagsRepository_Factory implements Factory<FeatureFlagsRepository> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public FeatureFlagsRepository_Factory(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * The SharedPrefs provider is resolved at call time, not at construction. Each get() therefore
   * returns a new repository wrapping whatever the provider supplies then.
   */
  @Override
  public FeatureFlagsRepository get() {
    return newInstance(sharedPrefsProvider.get());
  }

  public static FeatureFlagsRepository_Factory create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new FeatureFlagsRepository_Factory(sharedPrefsProvider);
  }

  public static FeatureFlagsRepository newInstance(SharedPrefs sharedPrefs) {
    return new FeatureFlagsRepository(sharedPrefs);
  }
}
