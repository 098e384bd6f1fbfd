/*
 * Adapts BookingPreferencesFormViewModel_Factory to the BookingPreferencesFormViewModel.Factory
 * interface by forwarding create calls unchanged.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.bookingpreferencesform;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.api.models.Barber;

public final class BookingPreferencesFormViewModel_Factory_Impl implements BookingPreferencesFormViewModel.Factory {

    public final BookingPreferencesFormViewModel_Factory delegateFactory;

    public BookingPreferencesFormViewModel_Factory_Impl(BookingPreferencesFormViewModel_Factory delegateFactory) {

        this.delegateFactory = delegateFactory;

    }

    @Override
    public BookingPreferencesFormViewModel create(ModuleCoordinator coordinator, BookingPreferencesFormViewState viewState, Barber barber) {
        // The coordinator, view state and barber reach the delegate in the same order and are not
        // checked here. Any provider cast failure in the delegate surfaces to the caller.
        return delegateFactory.create(coordinator, viewState, barber);
    }
}
