package com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform;

import javax.inject.Provider;

/**
 * Keeps the repository, analytics, resources and scheduler providers. The constructor only stores
 * them and calls none, so no dependency is created when this object is constructed.
 */
public final class AppointmentCheckoutFormViewModel_Factory {

    public final Provider repositoryProvider;

    public final Provider analyticsProvider;

    public final Provider resourcesProvider;

    public final Provider schedulerProvider;

    public AppointmentCheckoutFormViewModel_Factory(Provider repositoryProvider,
                                                    Provider analyticsProvider,
                                                    Provider resourcesProvider,
                                                    Provider schedulerProvider) {

        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
        this.schedulerProvider = schedulerProvider;

    }

}
