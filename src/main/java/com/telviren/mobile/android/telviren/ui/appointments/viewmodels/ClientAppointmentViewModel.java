/*
 * Presents an appointment from the client's side: the barber supplies title and picture, and
 * MobilePay amounts show the customer's fixed fee and the transaction total. A residential address
 * may be shown only while the appointment is requested, declined or cancelled, which drives
 * isAddressHidden() in the base class.
 */
package com.telviren.mobile.android.telviren.ui.appointments.viewmodels;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

import java.util.ArrayList;
import java.util.List;

public class ClientAppointmentViewModel extends AppointmentViewModel {

    public ClientAppointmentViewModel(Context context, Appointment appointment) {
        this(context, appointment, new ArrayList<>());
    }

    public ClientAppointmentViewModel(Context context, Appointment appointment, List items) {
        super(context, appointment, items);
    }

    /**
     * Reads transaction without a null check, so it may be called only when a transaction exists.
     */
    @Override
    public final boolean hasFee() {
        return transaction.apiTransaction.customerFixedFee > 0;
    }

    @Override
    public final Boolean isBarberView() {
        return false;
    }

    @Override
    public final String getNetAmountText() {
        return isPaidByMobilePay() ? PriceFormat.formatCurrency(transaction.apiTransaction.total) : null;
    }

    /**
     * A residential address on a confirmed appointment gives false, so isAddressHidden() is true;
     * the same address on a declined appointment gives true and stays visible.
     */
    @Override
    public final boolean shouldShowResidentialAddress() {
        boolean isValidResidential = hasAddress() && Address.Type.RESIDENTIAL.equals(address.type);
        return isValidResidential && (isRequested() || appointment.status == Appointment.Status
                .DECLINED || appointment.status == Appointment.Status.CANCELLED);
    }

    @Override
    public final String getTitle() {
        return appointment.barber.name;
    }

    @Override
    public final String getDisplayName() {
        return appointment.barber.profilePictureUrl;
    }

    /**
     * Null unless paid by MobilePay, and the secondary amount is always null in this view.
     */
    @Override
    public final CharSequence getPrimaryAmount() {
        return isPaidByMobilePay() ? PriceFormat.formatCurrency(transaction.apiTransaction.customerFixedFee) :
                       null;
    }

    @Override
    public final CharSequence getSecondaryAmount() {
        return null;
    }

}
