/*
 * Dagger module for the payment-collection path. It wraps the @PaymentCollection
 * BBDeviceController in its own BbposDeviceControllerImpl under the same qualifier, so it stays
 * apart from the unqualified transaction wrapper. It then exposes BbposPaymentCollector as the
 * core PaymentCollector.
 */
package com.stripe.core.bbpos.dagger

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.BbposDeviceController
import com.stripe.core.bbpos.BbposDeviceControllerImpl
import com.stripe.core.bbpos.BbposPaymentCollector
import com.stripe.core.dagger.PaymentCollection
import com.stripe.core.hardware.paymentcollection.PaymentCollector
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
internal class BbposPaymentCollectModule {

  /**
   * Provides BBPOS-specific implementation of DeviceController and its required dependencies
   */
  @Provides
  @Reusable
  @PaymentCollection
  fun provideBbposDeviceControllerPaymentCollection(
    @PaymentCollection controller: BBDeviceController
  ): BbposDeviceController {
    return BbposDeviceControllerImpl(controller)
  }

  /**
   * Unlike the other bindings, this one has no scope annotation, so Dagger caches nothing here.
   */
  @Provides
  fun providePaymentCollector(
    collector: BbposPaymentCollector
  ): PaymentCollector {
    return collector
  }
}
