/*
 * Builds a PaymentProcessingMenuViewModel from the fragment and view state passed by the caller,
 * plus a PaymentService and an EventBus taken from the delegate factory's providers.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.paymentprocessingmenu;

import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class PaymentProcessingMenuViewModel_Factory_Impl implements PaymentProcessingMenuViewModel.Factory {
    public final PaymentProcessingMenuViewModel_Factory delegateFactory;

    public PaymentProcessingMenuViewModel_Factory_Impl(PaymentProcessingMenuViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final PaymentProcessingMenuViewModel create(PaymentProcessingMenuDialogFragment fragment,
            PaymentProcessingMenuViewState state) {
        // The delegate is read into a local once, and both providers are then called on every
        // create, so no service instance is cached in this class.
        PaymentProcessingMenuViewModel_Factory factory = this.delegateFactory;
        PaymentService paymentService = factory.paymentServiceProvider.get();
        EventBus eventBus = factory.eventBusProvider.get();
        return new PaymentProcessingMenuViewModel(fragment, state, paymentService, eventBus);
    }
}
