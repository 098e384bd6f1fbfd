/*
 * Holds the AuthenticationManager and PaymentService providers that
 * TransactionsViewModel_Factory_Impl reads when it creates a transactions view model. Neither
 * provider is called here.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.transactions;

import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

import javax.inject.Provider;

public final class TransactionsViewModel_Factory {
    public final Provider<AuthenticationManager> authenticationManagerProvider;

    public final Provider<PaymentService> paymentServiceProvider;

    public TransactionsViewModel_Factory(Provider<AuthenticationManager> authenticationManagerProvider,
            Provider<PaymentService> paymentServiceProvider) {
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.paymentServiceProvider = paymentServiceProvider;
    }
}
