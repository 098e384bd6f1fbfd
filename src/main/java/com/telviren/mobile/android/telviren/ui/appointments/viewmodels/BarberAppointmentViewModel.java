/*
 * Presents an appointment from the barber's side, titled by the client or, without one, the
 * location, with MobilePay amounts split into the merchant's fee and the net payout.
 * merchantPercentageFee is used as a fraction of the subtotal: with subtotal 200 and fee 0.05, the
 * primary amount is 10 in the negative color, the net text is 190 and the secondary amount is that
 * fee as a percent. Residential addresses keep the base default of never being shown.
 */
package com.telviren.mobile.android.telviren.ui.appointments.viewmodels;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder;
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

import java.util.ArrayList;
import java.util.List;

public class BarberAppointmentViewModel extends AppointmentViewModel {

    /**
     * Starts with an empty list of items.
     */
    public BarberAppointmentViewModel(Context context, Appointment appointment) {
        this(context, appointment, new ArrayList<>());
    }

    public BarberAppointmentViewModel(Context context, Appointment appointment, List items) {
        super(context, appointment, items);
    }

    /**
     * Reads transaction without a null check, so it may be called only when the appointment has a
     * transaction.
     */
    @Override
    public final boolean hasFee() {
        return transaction.apiTransaction.merchantPercentageFee > 0;
    }

    @Override
    public final Boolean isBarberView() {
        return true;
    }

    /**
     * Null unless paid by MobilePay; otherwise the subtotal with the merchant fee share removed.
     */
    @Override
    public final String getNetAmountText() {
        if (isPaidByMobilePay()) {
            double subtotal = transaction.apiTransaction.subtotal;
            double fee = transaction.apiTransaction.merchantPercentageFee;
            return PriceFormat.formatCurrency(subtotal * (1 - fee));
        } else {
            return null;
        }
    }

    @Override
    public final String getTitle() {
        return hasClient() ? getClientName() : getLocationName();
    }

    /**
     * Returns a profile picture URL: the registered client's, "" for an unregistered client, or
     * the barber's when there is no client at all.
     */
    @Override
    public final String getDisplayName() {
        return hasClient() ? appointment.client != null ? appointment.client.profilePictureUrl : ""
                : appointment.barber.profilePictureUrl;
    }

    /**
     * The fee amount is computed the same way getNetAmountText subtracts it, so primary plus net
     * equals the subtotal.
     */
    @Override
    public final CharSequence getPrimaryAmount() {
        CharSequence primaryAmount = null;
        if (isPaidByMobilePay()) {
            double feeAmount = transaction.apiTransaction.subtotal * transaction.apiTransaction.merchantPercentageFee;
            SpannableStringBuilder primaryAmountBuilder = new SpannableStringBuilder(PriceFormat
                                                                                             .formatCurrency(feeAmount));
            primaryAmountBuilder.applySpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color
                                                                                                          .negative)));
            primaryAmount = primaryAmountBuilder.spannable;
        }
        return primaryAmount;
    }

    @Override
    public final CharSequence getSecondaryAmount() {
        return isPaidByMobilePay() ? PercentFormat.formatPercent(transaction.apiTransaction
                                                                         .merchantPercentageFee) : null;
    }

}
