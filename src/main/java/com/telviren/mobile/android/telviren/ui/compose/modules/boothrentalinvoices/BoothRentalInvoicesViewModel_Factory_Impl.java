/*
 * Adapts BoothRentalInvoicesViewModel_Factory to the BoothRentalInvoicesViewModel.Factory
 * interface.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoices;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

public final class BoothRentalInvoicesViewModel_Factory_Impl implements BoothRentalInvoicesViewModel.Factory {

    public final BoothRentalInvoicesViewModel_Factory delegateFactory;

    public BoothRentalInvoicesViewModel_Factory_Impl(BoothRentalInvoicesViewModel_Factory delegateFactory) {

        this.delegateFactory = delegateFactory;

    }

    @Override
    public BoothRentalInvoicesViewModel create(ModuleCoordinator coordinator, BoothRentalInvoicesViewState viewState) {
        // Forwards the coordinator and view state unchanged, so every call yields a newly built
        // view model from the delegate.
        return delegateFactory.create(coordinator, viewState);
    }
}
