/*
 * Turns a BbposPaymentCollector into the hardware-neutral PaymentCollector binding through
 * BbposPaymentCollectModule.providePaymentCollector. get() resolves the collector, the static
 * method performs the module call and the null check, and create mirrors the constructor.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposPaymentCollector;
import com.stripe.core.hardware.paymentcollection.PaymentCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposPaymentCollectModule_ProvidePaymentCollectorFactory implements Factory<PaymentCollector> {
  private final BbposPaymentCollectModule module;

  /**
   * Held unresolved until get(), so creating this factory does not build a BbposPaymentCollector.
   */
  private final Provider<BbposPaymentCollector> bbposPaymentCollectorProvider;

  public BbposPaymentCollectModule_ProvidePaymentCollectorFactory(
      BbposPaymentCollectModule module,
      Provider<BbposPaymentCollector> bbposPaymentCollectorProvider) {
    this.module = module;
    this.bbposPaymentCollectorProvider = bbposPaymentCollectorProvider;
  }

  public static BbposPaymentCollectModule_ProvidePaymentCollectorFactory create(
      BbposPaymentCollectModule module,
      Provider<BbposPaymentCollector> bbposPaymentCollectorProvider) {
    return new BbposPaymentCollectModule_ProvidePaymentCollectorFactory(module, bbposPaymentCollectorProvider);
  }

  public static PaymentCollector providePaymentCollector(BbposPaymentCollectModule module,
      BbposPaymentCollector bbposPaymentCollector) {
    PaymentCollector paymentCollector = module.providePaymentCollector(bbposPaymentCollector);
    // A null return from the module raises NullPointerException here.
    Preconditions.checkNotNullFromProvides(paymentCollector);
    return paymentCollector;
  }

  @Override
  public PaymentCollector get() {
    return providePaymentCollector(module, bbposPaymentCollectorProvider.get());
  }
}
