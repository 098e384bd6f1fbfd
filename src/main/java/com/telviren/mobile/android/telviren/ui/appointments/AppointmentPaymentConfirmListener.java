/*
 * Charges a payment for the fragment's appointment once the user confirms a sheet. A kind of 0
 * charges the no-show fee, and any other value charges the cancellation fee. Both paths show the
 * fragment's progress first and pass the message to the result callback.
 */
package com.telviren.mobile.android.telviren.ui.appointments;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;

public final class AppointmentPaymentConfirmListener implements Confirmation.ConfirmListener
{
    public final int kind;
    public final AppointmentDialogFragment fragment;
    /**
     * Text handed to the charge callback, which AppointmentRunnable later shows as a toast after
     * hiding progress.
     */
    public final String message;

    public AppointmentPaymentConfirmListener(AppointmentDialogFragment fragment, String message, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void onConfirm()
    {
        switch (kind)
        {
            case 0:
                AppointmentDialogFragment fragment = this.fragment;
                fragment.setProgressVisible(true);
                PaymentService paymentService = fragment.paymentService;
                Appointment appointment = fragment.appointment;
                paymentService.chargeNoShowPolicy(new ChargeNoShowFeeCallback(fragment, message), appointment);
                break;
            // Any kind other than 0, such as 1 or 5, charges the cancellation fee.
            default:
                fragment = this.fragment;
                fragment.setProgressVisible(true);
                paymentService = fragment.paymentService;
                appointment = fragment.appointment;
                paymentService.chargeCancellationPolicy(new ChargeCancellationFeeCallback(fragment, message), appointment);
                break;
        }
    }
}
