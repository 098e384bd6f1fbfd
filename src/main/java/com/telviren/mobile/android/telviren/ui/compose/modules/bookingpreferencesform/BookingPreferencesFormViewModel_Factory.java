/*
 * Builds BookingPreferencesFormViewModel instances from a per-call coordinator, view state and
 * barber, plus two raw providers that are stored at construction and called only inside create.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.bookingpreferencesform;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.analytics.Analytics;

import javax.inject.Provider;

public final class BookingPreferencesFormViewModel_Factory {

    public final Provider repositoryProvider;

    public final Provider analyticsProvider;

    public BookingPreferencesFormViewModel_Factory(Provider repositoryProvider,
                                                   Provider analyticsProvider) {

        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;

    }

    public BookingPreferencesFormViewModel create(ModuleCoordinator coordinator, BookingPreferencesFormViewState viewState, Barber barber) {
        // The providers are raw, so their results are cast to BarberService and Analytics at
        // runtime. A provider that supplies another type fails with ClassCastException here in
        // create, not at construction. Both providers are asked again on every call.
        return new BookingPreferencesFormViewModel(coordinator, viewState, barber, (BarberService) repositoryProvider.get(), (Analytics) analyticsProvider.get());
    }
}
