/*
 * Builds BoothRentalInvoiceViewModel instances from a per-call coordinator, view state and
 * invoice, plus one raw repository provider that is stored and called only inside create.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice;
import com.telviren.mobile.android.telviren.api.services.BoothRentalService;

import javax.inject.Provider;

public final class BoothRentalInvoiceViewModel_Factory {

    public final Provider repositoryProvider;

    public BoothRentalInvoiceViewModel_Factory(Provider repositoryProvider) {

        this.repositoryProvider = repositoryProvider;

    }

    public BoothRentalInvoiceViewModel create(ModuleCoordinator coordinator, BoothRentalInvoiceViewState viewState, BoothRentalInvoice boothRentalInvoice) {
        // The raw provider's result is cast to Booth RentalService on each call. Any other type
        // fails with ClassCastException when create runs.
        return new BoothRentalInvoiceViewModel(coordinator, viewState, boothRentalInvoice, (BoothRentalService) repositoryProvider.get());
    }
}
