package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices;

import javax.inject.Provider;

/**
 * Keeps the repository, analytics and resources providers. The constructor only stores them, so no
 * provider is called at construction.
 */
public final class BoothRentalInvoicesViewModel_Factory {

    public final Provider repositoryProvider;

    public final Provider analyticsProvider;

    public final Provider resourcesProvider;

    public BoothRentalInvoicesViewModel_Factory(Provider repositoryProvider,
                                                Provider analyticsProvider,
                                                Provider resourcesProvider) {

        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;

    }

}
