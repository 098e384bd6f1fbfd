/*
 * Holds the PaymentService provider that DepositsViewModel_Factory_Impl reads whenever it creates
 * a deposits view model.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.deposits;

import com.telviren.mobile.android.telviren.api.services.PaymentService;

import javax.inject.Provider;

public final class DepositsViewModel_Factory {
    public final Provider<PaymentService> paymentServiceProvider;

    public DepositsViewModel_Factory(Provider<PaymentService> paymentServiceProvider) {
        this.paymentServiceProvider = paymentServiceProvider;
    }
}
