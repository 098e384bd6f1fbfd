/*
 * Dagger factory for BbposPaymentCollectionListener. The payment event receiver is not resolved in
 * get(): it is wrapped with DoubleCheck.lazy, so the listener receives a Lazy that calls the
 * provider the first time it is asked and keeps that value afterwards. The configuration listener,
 * status listener and health logger builder are resolved immediately. newInstance takes the Lazy
 * already wrapped, so callers that use it directly must supply one.
 */
package com.stripe.core.bbpos;

import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.paymentcollection.PaymentEventReceiver;
import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.core.logging.HealthLoggerBuilder;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposPaymentCollectionListener_Factory implements Factory<BbposPaymentCollectionListener> {
  /**
   * Kept as an unresolved Provider so that get() can hand the listener a deferred handle instead
   * of a receiver.
   */
  private final Provider<PaymentEventReceiver> paymentEventReceiverProvider;

  private final Provider<ConfigurationListener> configurationListenerProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  public BbposPaymentCollectionListener_Factory(
      Provider<PaymentEventReceiver> paymentEventReceiverProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    this.paymentEventReceiverProvider = paymentEventReceiverProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  @Override
  public BbposPaymentCollectionListener get() {
    return
        newInstance(
            DoubleCheck.lazy(paymentEventReceiverProvider),
            configurationListenerProvider.get(),
            readerStatusListenerProvider.get(),
            healthLoggerBuilderProvider.get());
  }

  public static BbposPaymentCollectionListener_Factory create(
      Provider<PaymentEventReceiver> paymentEventReceiverProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new BbposPaymentCollectionListener_Factory(
        paymentEventReceiverProvider,
        configurationListenerProvider,
        readerStatusListenerProvider,
        healthLoggerBuilderProvider);
  }

  /** Proxies {@link BbposPaymentCollectionListener#BbposPaymentCollectionListener}. */
  public static BbposPaymentCollectionListener newInstance(
      Lazy<PaymentEventReceiver> paymentEventReceiver,
      ConfigurationListener configurationListener,
      ReaderStatusListener readerStatusListener,
      HealthLoggerBuilder healthLoggerBuilder) {
    return new BbposPaymentCollectionListener(
        paymentEventReceiver, configurationListener, readerStatusListener, healthLoggerBuilder);
  }
}
