/*
 * Turns the connect-and-collect feature flag into an injectable Boolean. It holds a concrete
 * FeatureFlagModule instance plus a provider of FeatureFlagsRepository. get() resolves the
 * repository and asks the module for the flag through the static helper.
 */
package com.stripe.core.featureflag.dagger;

import com.stripe.core.featureflag.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagModule_ProvidesConnectAndCollectFeatureFlagFactory implements Factory<Boolean> {
  /**
   * Unlike the repository, the module is stored as an object rather than a provider, so every
   * get() queries this same module instance.
   */
  private final FeatureFlagModule module;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public FeatureFlagModule_ProvidesConnectAndCollectFeatureFlagFactory(FeatureFlagModule module,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.module = module;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public Boolean get() {
    return providesConnectAndCollectFeatureFlag(module, featureFlagsRepositoryProvider.get());
  }

  public static FeatureFlagModule_ProvidesConnectAndCollectFeatureFlagFactory create(
      FeatureFlagModule module, Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new FeatureFlagModule_ProvidesConnectAndCollectFeatureFlagFactory(module, featureFlagsRepositoryProvider);
  }

  /**
   * Returns a primitive boolean, which get() autoboxes to Boolean. No null check is needed because
   * a primitive cannot be null.
   */
  public static boolean providesConnectAndCollectFeatureFlag(FeatureFlagModule instance,
      FeatureFlagsRepository featureFlagsRepository) {
    return instance.providesConnectAndCollectFeatureFlag(featureFlagsRepository);
  }
}
