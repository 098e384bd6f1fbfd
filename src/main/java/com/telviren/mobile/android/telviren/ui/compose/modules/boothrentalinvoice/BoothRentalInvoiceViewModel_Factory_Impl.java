/*
 * Adapts BoothRentalInvoiceViewModel_Factory to the BoothRentalInvoiceViewModel.Factory interface
 * by forwarding create calls.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.api.models.BoothRentalInvoice;

public final class BoothRentalInvoiceViewModel_Factory_Impl implements BoothRentalInvoiceViewModel.Factory {

    public final BoothRentalInvoiceViewModel_Factory delegateFactory;

    public BoothRentalInvoiceViewModel_Factory_Impl(BoothRentalInvoiceViewModel_Factory delegateFactory) {

        this.delegateFactory = delegateFactory;

    }

    @Override
    public BoothRentalInvoiceViewModel create(ModuleCoordinator coordinator, BoothRentalInvoiceViewState viewState, BoothRentalInvoice boothRentalInvoice) {
        // Passes the coordinator, view state and invoice through unchanged. A new view model, with
        // a fresh provider lookup, is built on every call.
        return delegateFactory.create(coordinator, viewState, boothRentalInvoice);
    }
}
