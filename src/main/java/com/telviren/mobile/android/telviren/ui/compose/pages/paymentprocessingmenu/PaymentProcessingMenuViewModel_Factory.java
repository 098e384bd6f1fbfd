/*
 * Holds the PaymentService and EventBus providers that PaymentProcessingMenuViewModel_Factory_Impl
 * reads when it creates the payment processing menu view model. They are only stored here.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.paymentprocessingmenu;

import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

import javax.inject.Provider;

public final class PaymentProcessingMenuViewModel_Factory {
    public final Provider<PaymentService> paymentServiceProvider;

    public final Provider<EventBus> eventBusProvider;

    public PaymentProcessingMenuViewModel_Factory(Provider<PaymentService> paymentServiceProvider,
            Provider<EventBus> eventBusProvider) {
        this.paymentServiceProvider = paymentServiceProvider;
        this.eventBusProvider = eventBusProvider;
    }
}
