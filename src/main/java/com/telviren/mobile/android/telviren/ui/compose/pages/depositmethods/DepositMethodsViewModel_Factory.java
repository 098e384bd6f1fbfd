/*
 * Holds the PaymentService provider that DepositMethodsViewModel_Factory_Impl reads each time it
 * builds a deposit methods view model.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.depositmethods;

import com.telviren.mobile.android.telviren.api.services.PaymentService;

import javax.inject.Provider;

public final class DepositMethodsViewModel_Factory {
    public final Provider<PaymentService> paymentServiceProvider;

    public DepositMethodsViewModel_Factory(Provider<PaymentService> paymentServiceProvider) {
        this.paymentServiceProvider = paymentServiceProvider;
    }
}
