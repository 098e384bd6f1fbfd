/*
 * Dagger factory for BbposPaymentCollector, fed by five providers. get() wraps the
 * BbposDeviceController provider with DoubleCheck.lazy, so the collector receives a Lazy that
 * resolves the controller on first use and reuses it after that. The clock, IO coroutine
 * dispatcher, health logger builder and PIN buttons repository are resolved at once. newInstance
 * builds the collector from those resolved arguments plus the Lazy controller.
 */
package com.stripe.core.bbpos;

import com.stripe.core.hardware.paymentcollection.PinButtonsRepository;
import com.stripe.core.logging.HealthLoggerBuilder;
import com.stripe.core.time.Clock;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BbposPaymentCollector_Factory implements Factory<BbposPaymentCollector> {
  /**
   * Left unresolved so that building the collector does not require the device controller to be
   * created yet.
   */
  private final Provider<BbposDeviceController> controllerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  private final Provider<PinButtonsRepository> pinButtonsRepositoryProvider;

  public BbposPaymentCollector_Factory(
      Provider<BbposDeviceController> controllerProvider,
      Provider<Clock> clockProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<PinButtonsRepository> pinButtonsRepositoryProvider) {
    this.controllerProvider = controllerProvider;
    this.clockProvider = clockProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
    this.pinButtonsRepositoryProvider = pinButtonsRepositoryProvider;
  }

  @Override
  public BbposPaymentCollector get() {
    return
        newInstance(
            DoubleCheck.lazy(controllerProvider),
            clockProvider.get(),
            ioDispatcherProvider.get(),
            healthLoggerBuilderProvider.get(),
            pinButtonsRepositoryProvider.get());
  }

  public static BbposPaymentCollector_Factory create(
      Provider<BbposDeviceController> controllerProvider,
      Provider<Clock> clockProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<PinButtonsRepository> pinButtonsRepositoryProvider) {
    return new BbposPaymentCollector_Factory(
        controllerProvider,
        clockProvider,
        ioDispatcherProvider,
        healthLoggerBuilderProvider,
        pinButtonsRepositoryProvider);
  }

  /** Proxies {@link BbposPaymentCollector#BbposPaymentCollector}. */
  public static BbposPaymentCollector newInstance(
      Lazy<BbposDeviceController> controller,
      Clock clock,
      CoroutineDispatcher ioDispatcher,
      HealthLoggerBuilder healthLoggerBuilder,
      PinButtonsRepository pinButtonsRepository) {
    return new BbposPaymentCollector(
        controller, clock, ioDispatcher, healthLoggerBuilder, pinButtonsRepository);
  }
}
