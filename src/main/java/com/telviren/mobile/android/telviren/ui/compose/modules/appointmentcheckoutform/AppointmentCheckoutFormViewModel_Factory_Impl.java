/*
 * Is typed as AppointmentCheckoutFormViewModel.Factory and holds an
 * AppointmentCheckoutFormViewModel_Factory delegate, which the constructor only stores.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform;

public final class AppointmentCheckoutFormViewModel_Factory_Impl implements AppointmentCheckoutFormViewModel.Factory {

    public final AppointmentCheckoutFormViewModel_Factory delegateFactory;

    public AppointmentCheckoutFormViewModel_Factory_Impl(AppointmentCheckoutFormViewModel_Factory delegateFactory) {

        this.delegateFactory = delegateFactory;

    }

}
