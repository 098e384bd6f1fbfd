/*
 * Builds BoothRentalInvoicesViewModel instances from a per-call coordinator and view state, plus
 * three raw providers. All three providers are consulted only when create runs, each time it runs.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.api.services.BoothRentalService;
import com.telviren.mobile.android.telviren.api.services.ShopService;

import javax.inject.Provider;

/**
 * Keeps the authentication manager, booth rental service and shop service providers. The constructor only stores them, so no
 * provider is called at construction.
 */
public final class BoothRentalInvoicesViewModel_Factory {

    public final Provider authenticationManagerProvider;

    public final Provider boothRentalServiceProvider;

    public final Provider shopServiceProvider;

    public BoothRentalInvoicesViewModel_Factory(Provider authenticationManagerProvider,
                                                Provider boothRentalServiceProvider,
                                                Provider shopServiceProvider) {

        this.authenticationManagerProvider = authenticationManagerProvider;
        this.boothRentalServiceProvider = boothRentalServiceProvider;
        this.shopServiceProvider = shopServiceProvider;

    }

    public BoothRentalInvoicesViewModel create(ModuleCoordinator coordinator, BoothRentalInvoicesViewState viewState) {
        // The providers are called left to right: authentication manager, then booth rental
        // service, then shop service. Each result is cast at runtime, so a wrong type or a
        // throwing provider stops creation at that point, and the later providers are not called.
        return new BoothRentalInvoicesViewModel(coordinator, viewState, (AuthenticationManager) authenticationManagerProvider.get(), (BoothRentalService) boothRentalServiceProvider.get(), (ShopService) shopServiceProvider.get());
    }
}
