/*
 * Builds a MerchantAccountViewModel from the caller's fragment and view state, plus a
 * PaymentService and an EventBus drawn from the delegate factory's providers.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.merchantaccount;

import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class MerchantAccountViewModel_Factory_Impl implements MerchantAccountViewModel.Factory {
    public final MerchantAccountViewModel_Factory delegateFactory;

    public MerchantAccountViewModel_Factory_Impl(MerchantAccountViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final MerchantAccountViewModel create(MerchantAccountDialogFragment fragment,
            MerchantAccountViewState state) {
        MerchantAccountViewModel_Factory factory = this.delegateFactory;
        PaymentService paymentService = factory.paymentServiceProvider.get();
        // Both providers are called on each create, PaymentService first, and their results go to
        // the constructor in that same order.
        EventBus eventBus = factory.eventBusProvider.get();
        return new MerchantAccountViewModel(fragment, state, paymentService, eventBus);
    }
}
