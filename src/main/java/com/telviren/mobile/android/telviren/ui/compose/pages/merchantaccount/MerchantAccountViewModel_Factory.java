/*
 * Holds the PaymentService and EventBus providers that MerchantAccountViewModel_Factory_Impl reads
 * when it creates a merchant account view model. Neither provider is called here; they are only
 * stored.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.merchantaccount;

import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

import javax.inject.Provider;

public final class MerchantAccountViewModel_Factory {
    public final Provider<PaymentService> paymentServiceProvider;

    public final Provider<EventBus> eventBusProvider;

    public MerchantAccountViewModel_Factory(Provider<PaymentService> paymentServiceProvider,
            Provider<EventBus> eventBusProvider) {
        this.paymentServiceProvider = paymentServiceProvider;
        this.eventBusProvider = eventBusProvider;
    }
}
