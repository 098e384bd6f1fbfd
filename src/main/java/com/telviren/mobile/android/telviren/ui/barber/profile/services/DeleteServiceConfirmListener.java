/*
 * Carries out a confirmed deletion for a list position. It drops the service from the fragment's
 * list, redraws the rows, and then asks the server to delete it.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;

public final class DeleteServiceConfirmListener implements Confirmation.ConfirmListener {
    public final BarberServicesFragment fragment;
    public final int position;

    public DeleteServiceConfirmListener(BarberServicesFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        // The position was captured when the dialog opened, so it must still point at the same
        // service; an out-of-range position throws here.
        Service service = this.fragment.services.get(this.position);

        if (service != null) {

            this.fragment.services.remove(this.position);

            this.fragment.updateServices(this.fragment.services);

            this.fragment.barberService.deleteService(this.fragment.barber, service, new DeleteServiceCallback(this.fragment, service));
        }
    }
}
