package com.telviren.mobile.android.telviren.ui.compose.modules.bookingpreferencesform;

import javax.inject.Provider;

/**
 * Keeps the repository and analytics providers. Constructing this object calls neither provider.
 */
public final class BookingPreferencesFormViewModel_Factory {

    public final Provider repositoryProvider;

    public final Provider analyticsProvider;

    public BookingPreferencesFormViewModel_Factory(Provider repositoryProvider,
                                                   Provider analyticsProvider) {

        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;

    }

}
