/*
 * Turns the on-reader tipping flag into an injectable Boolean. On every get() it asks the held
 * FeatureFlagModule, passing a freshly resolved FeatureFlagsRepository.
 */
package com.stripe.core.featureflag.dagger;

import com.stripe.core.featureflag.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagModule_ProvidesOnReaderTippingEnabledFactory implements Factory<Boolean> {
  private final FeatureFlagModule module;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public FeatureFlagModule_ProvidesOnReaderTippingEnabledFactory(FeatureFlagModule module,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.module = module;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  /**
   * Nothing is cached here, so the value reflects whatever the module computes at each call rather
   * than a value captured when the factory was built.
   */
  @Override
  public Boolean get() {
    return providesOnReaderTippingEnabled(module, featureFlagsRepositoryProvider.get());
  }

  public static FeatureFlagModule_ProvidesOnReaderTippingEnabledFactory create(
      FeatureFlagModule module, Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new FeatureFlagModule_ProvidesOnReaderTippingEnabledFactory(module, featureFlagsRepositoryProvider);
  }

  /**
   * The module's boolean result is returned as it is; boxing to Boolean happens in get().
   */
  public static boolean providesOnReaderTippingEnabled(FeatureFlagModule instance,
      FeatureFlagsRepository featureFlagsRepository) {
    return instance.providesOnReaderTippingEnabled(featureFlagsRepository);
  }
}
