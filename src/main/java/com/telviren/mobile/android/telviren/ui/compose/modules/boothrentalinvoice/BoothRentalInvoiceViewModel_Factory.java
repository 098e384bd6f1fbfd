package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice;

import javax.inject.Provider;

/**
 * Keeps the repository provider. The constructor only stores it and does not call it.
 */
public final class BoothRentalInvoiceViewModel_Factory {

    public final Provider repositoryProvider;

    public BoothRentalInvoiceViewModel_Factory(Provider repositoryProvider) {

        this.repositoryProvider = repositoryProvider;

    }

}
