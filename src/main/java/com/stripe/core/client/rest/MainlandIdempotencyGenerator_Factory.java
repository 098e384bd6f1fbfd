/*
 * Builds MainlandIdempotencyGenerator objects for Dagger from three providers: a Clock, a
 * DeviceInfoRepository and a kotlin Random. create() wraps the providers in a factory. get()
 * resolves each provider and hands the results to newInstance(), which calls the constructor
 * directly.
 */
package com.stripe.core.client.rest;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.time.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.random.Random;

public final class MainlandIdempotencyGenerator_Factory implements Factory<MainlandIdempotencyGenerator> {
  private final Provider<Clock> clockProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<Random> randomProvider;

  public MainlandIdempotencyGenerator_Factory(Provider<Clock> clockProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<Random> randomProvider) {
    this.clockProvider = clockProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.randomProvider = randomProvider;
  }

  /**
   * Each call resolves all three providers again, in argument order (clock, then device info, then
   * random), and returns a new generator. Whether those dependencies are shared between generators
   * depends on how each provider is scoped, not on this factory.
   */
  @Override
  public MainlandIdempotencyGenerator get() {
    return newInstance(clockProvider.get(), deviceInfoRepositoryProvider.get(), randomProvider.get());
  }

  public static MainlandIdempotencyGenerator_Factory create(Provider<Clock> clockProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<Random> randomProvider) {
    return new MainlandIdempotencyGenerator_Factory(clockProvider, deviceInfoRepositoryProvider, randomProvider);
  }

  public static MainlandIdempotencyGenerator newInstance(Clock clock,
      DeviceInfoRepository deviceInfoRepository, Random random) {
    return new MainlandIdempotencyGenerator(clock, deviceInfoRepository, random);
  }
}
