/*
 * Wraps one Appointment and a Context to produce the labels, colors, prices and flags that
 * appointment screens display, and orders appointments on a schedule. The constructor resolves the
 * address, wraps the optional transaction and policies, and maps the given items once, and the
 * getters read from those final fields and the appointment. Subclasses supply the view-specific
 * parts: the fee check, title, display name, amount texts and whether a residential address may be
 * shown. Many getters call isPaidByMobilePay() or hasPrice() first as guards before they read
 * transaction or discount data.
 */
package com.telviren.mobile.android.telviren.ui.appointments.viewmodels;

import app.appointments.AppointmentFilterPredicate;
import app.model.mapping.ViewEntityMapper;
import telviren.utils.reducers.AccumulatorOperator;
import app.mapping.ViewModelMapper;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Discount;
import com.telviren.mobile.android.telviren.api.models.PaymentOptions;
import com.telviren.mobile.android.telviren.api.models.TimeInterval;
import com.telviren.mobile.android.telviren.api.models.Transaction;
import com.telviren.mobile.android.telviren.ui.calendar.schedule.ScheduleEvent;
import com.telviren.mobile.android.telviren.ui.payments.CancellationPolicyViewModel;
import com.telviren.mobile.android.telviren.ui.payments.NoShowPolicyViewModel;
import com.telviren.mobile.android.telviren.ui.payments.TransactionViewEntity;
import com.telviren.mobile.android.telviren.utils.DateUtils;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder;
import com.telviren.mobile.android.telviren.utils.formats.AddressFormat;
import com.telviren.mobile.android.telviren.utils.formats.DiscountFormat;
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.stream.Collectors;

import java.util.List;

/**
 * Implements ScheduleEvent so schedule code can sort these models with compareTo below.
 */
public abstract class AppointmentViewModel implements ScheduleEvent {
    public final Context context;

    public final Appointment appointment;

    public final Address address;

    public final TransactionViewEntity transaction;

    public final CancellationPolicyViewModel cancellationPolicy;

    public final NoShowPolicyViewModel noShowPolicy;

    public final List items;

    public AppointmentViewModel(Context context, Appointment appointment, List items) {
        this.context = context;
        this.appointment = appointment;
        // Falls back to the barber's address when the appointment has none, so address is null
        // only when both are null.
        this.address = appointment.address != null ? appointment.address : appointment.barber.address;
        // Null when there is no transaction. isPaidByMobilePay requires it non-null, which lets
        // code behind that check dereference transaction.apiTransaction.
        this.transaction = appointment.transaction != null ? new TransactionViewEntity(context,
                appointment.transaction) : null;
        // Each policy is wrapped only when present, and hasCancellationPolicy() tests exactly this
        // null.
        this.cancellationPolicy = appointment.cancellationPolicy != null ?
                new CancellationPolicyViewModel(appointment.cancellationPolicy) : null;
        this.noShowPolicy = appointment.noShowPolicy != null ?
                new NoShowPolicyViewModel(appointment.noShowPolicy) : null;
        // items must be non-null; each element is mapped through ViewEntityMapper(2) into a new
        // list, so later changes to the caller's list don't reach this field.
        this.items = (List) items.stream().map(new ViewEntityMapper(2)).collect(Collectors
                .toList());
    }

    /**
     * Returns null both when there is no address and for any type other than the two handled here.
     */
    public final String getAddressTypeLabel() {
        if (!hasAddress()) {
            return null;
        }
        // Address.Type ordinals: 1 is residential, 2 is mobile
        switch (address.type.ordinal()) {
            case 1:
                return context.getString(R.string.address_type_residential);

            case 2:
                return context.getString(R.string.address_type_mobile);

            default:
                return null;
        }
    }

    /**
     * Null when there is no cancellation policy; otherwise the policy fee formatted by
     * PercentFormat.
     */
    public final String getCancellationPercent() {
        return hasCancellationPolicy() ?
                PercentFormat.formatPercent(cancellationPolicy.policy.fee) : null;
    }

    public final int getStartTime() {
        return appointment.time.start;
    }

    public final int getEndTime() {
        return appointment.time.end;
    }

    /**
     * Maps each service through ViewEntityMapper(6) and folds them with AccumulatorOperator(3);
     * appointment.services must be non-empty, since get() on an empty Optional throws
     * NoSuchElementException.
     */
    public final int getDuration() {
        return (Integer) appointment.services.stream().map(new ViewEntityMapper(6))
                .reduce(new AccumulatorOperator(3)).get();
    }

    /**
     * The default never shows a residential address, which makes isAddressHidden() true for any
     * residential address; ClientAppointmentViewModel overrides it.
     */
    public boolean shouldShowResidentialAddress() {
        return false;
    }

    public final boolean hasAddress() {
        return address != null;
    }

    /**
     * A residential address stays hidden unless this view shows residential addresses.
     */
    public final boolean isAddressHidden() {
        return hasAddress() && Address.Type.RESIDENTIAL.equals(address.type) && !shouldShowResidentialAddress();
    }

    public abstract boolean hasFee();

    public final boolean hasCancellationPolicy() {
        return cancellationPolicy != null;
    }

    public final boolean hasClient() {
        return appointment.client != null || appointment.unregisteredClient != null;
    }

    /**
     * Always false when hasPrice() is false; otherwise true once any discount passes
     * AppointmentFilterPredicate(12).
     */
    public final boolean hasDiscounts() {
        return hasPrice() && appointment.discounts.stream().filter(
                new AppointmentFilterPredicate(12))
                .count() > 0L;
    }

    /**
     * Reads the discount from the API transaction when paid by MobilePay, otherwise from the
     * service summary, and is true only for a value above zero.
     */
    public final boolean hasPrice() {
        return isPaidByMobilePay() ? transaction.apiTransaction.discount > 0 : appointment.serviceSummary.discount > 0;
    }

    /**
     * Needs both a voucher and at least one discount that passes AppointmentFilterPredicate(13).
     */
    public final boolean hasVoucher() {
        return appointment.voucher != null && appointment.discounts.stream()
                .filter(new AppointmentFilterPredicate(13)).count() > 0L;
    }

    /**
     * All day means the interval starts at minute 0 and reaches the last minute of the day; with a
     * 1440-minute day, 0 to 1439 qualifies but 0 to 1380 does not.
     */
    public final boolean isAllDay() {
        TimeInterval timeInterval = appointment.time;

        Duration duration = new Duration(1, Duration.Unit.DAY);

        return timeInterval.start == 0 && timeInterval.end >= duration.totalIn(Duration.Unit
                .MINUTE) - 1;
    }

    public final boolean isConfirmed() {
        return appointment.status == Appointment.Status.CONFIRMED;
    }

    public final boolean isPaidByMobilePay() {
        // The transaction check lets callers read transaction.apiTransaction after this returns true.
        return appointment.paymentOption == PaymentOptions.Option.MOBILE_PAY && transaction != null;
    }

    public final boolean isRecurring() {
        return appointment.recurring;
    }

    public final boolean isRequested() {
        return appointment.status == Appointment.Status.REQUESTED;
    }

    public final boolean isTransactionProcessed() {
        return isPaidByMobilePay() && transaction.apiTransaction.status == Transaction.Status.PROCESSED;
    }

    public abstract Boolean isBarberView();

    public abstract String getNetAmountText();

    /**
     * Passes whether the address is residential as the last AddressFormat argument, while
     * getShortAddress passes shouldShowResidentialAddress(); null means no address, and an empty
     * description becomes "".
     */
    public final String getFormattedAddress() {
        String string;
        if (!hasAddress()) {
            string = null;
        } else {
            string = AddressFormat.getComponents(address, "\n", true, hasAddress() && Address.Type
                    .RESIDENTIAL.equals(address.type)).getDescription();
            if (TextUtils.isEmpty(string)) {
                string = "";
            }
        }
        return string;
    }

    /**
     * Same null and empty handling as getFormattedAddress, but takes the title of the components.
     */
    public final String getShortAddress() {
        String string;
        if (!hasAddress()) {
            string = null;
        } else {
            string = AddressFormat.getComponents(address, "\n", true,
                            shouldShowResidentialAddress()).getTitle();
            if (TextUtils.isEmpty(string)) {
                string = "";
            }
        }
        return string;
    }

    public abstract String getDisplayName();

    /**
     * Prefers the registered client's name, then the unregistered client's, else null.
     */
    public final String getClientName() {
        return appointment.client != null ? appointment.client.name : appointment.unregisteredClient != null ?
                appointment.unregisteredClient.name : null;
    }

    public final String getDateLabel() {
        return appointment.date.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy"));
    }

    /**
     * The past check uses the end time and runs first, so an appointment that ended earlier today
     * gets the past label, not today; otherwise the start is tested against today, then tomorrow,
     * and finally falls back to the upper-cased short weekday.
     */
    public final String getDayLabel() {
        LocalDateTime localDateTime = appointment.startTime;

        LocalDateTime responseDeadline = appointment.endTime;

        if (DateUtils.isPast(responseDeadline)) {
            return context.getString(R.string.appointment_eee_past);
        }

        if (DateUtils.isDateTimeToday(localDateTime)) {
            return context.getString(R.string.appointment_eee_today);
        }

        if (DateUtils.isSameDay(LocalDateTime.now().plusDays(1), localDateTime)) {
            return context.getString(R.string.appointment_eee_tomorrow);
        }

        return appointment.date.format(DateTimeFormatter.ofPattern("EEE")).toUpperCase();
    }

    public final String getDayOfMonth() {
        return appointment.date.format(DateTimeFormatter.ofPattern("d"));
    }

    /**
     * Only formats when hasVoucher() holds, then takes the first discount that passes
     * AppointmentFilterPredicate(15).
     */
    public final String getDiscountText() {
        return hasVoucher() ? DiscountFormat.formatDiscount((Discount) ((List) appointment.discounts.stream().filter(new AppointmentFilterPredicate(15))
                .collect(Collectors.toList())).get(0)) : null;
    }

    /**
     * Null when hasPrice() is false; an empty discount list reduces to "".
     */
    public final String getItemDescriptions() {
        return hasPrice() ? (String) appointment.discounts.stream()
                .map(new ViewModelMapper(this, 1))
                .reduce(new AccumulatorOperator(0)).orElse("") : null;
    }

    /**
     * Same guard and empty-list result as getItemDescriptions, but with a different mapper and
     * reducer.
     */
    public final String getItemNames() {
        return hasPrice() ? (String) appointment.discounts.stream()
                .map(new ViewEntityMapper(3))
                .reduce(new AccumulatorOperator(1)).orElse("") : null;
    }

    public final String getLocationName() {
        return appointment.serviceSummary.name;
    }

    public final String getMonthLabel() {
        return appointment.date.format(DateTimeFormatter.ofPattern("MMM")).toUpperCase();
    }

    public abstract CharSequence getPrimaryAmount();

    public abstract CharSequence getSecondaryAmount();

    /**
     * Null unless hasDiscounts(); when no discount passes AppointmentFilterPredicate(14), the
     * reduced value falls back to 0.0 before currency formatting.
     */
    public final String getPriceText() {
        return hasDiscounts() ? PriceFormat.formatCurrency((Double) appointment.discounts.stream()
                .filter(new AppointmentFilterPredicate(14))
                .map(new ViewEntityMapper(4))
                .reduce(new AccumulatorOperator(2)).orElse(0.0)) : null;
    }

    public final String getStatusLabel() {
        // Appointment.Status ordinals
        switch (appointment.status.ordinal()) {
            case 0:
                return context.getString(R.string.status_requested);

            case 1:
                return context.getString(R.string.status_confirmed);

            case 2:
                return context.getString(R.string.status_declined);

            case 3:
                return context.getString(R.string.status_cancelled);

            case 4:
                return context.getString(R.string.status_completed);

            case 5:
                return context.getString(R.string.status_no_show);

            default:
                return context.getString(R.string.status_unknown);
        }
    }

    /**
     * Appointment times are minutes of the day, the same unit isAllDay compares against; only the
     * start is shown.
     */
    public final String getTimeLabel() {
        if (isAllDay()) {
            return context.getString(R.string.time_all_day);
        } else {
            return TimeFormat.formatTimeOfDay(appointment.time.start, TimeFormat.Style.LONG);
        }
    }

    /**
     * All-day appointments use a separate string from getTimeLabel; otherwise the start and end
     * labels are joined by " - ".
     */
    public final String getTimeRange() {
        if (isAllDay()) {
            return context.getString(R.string.appointment_all_day);
        } else {
            return getTimeLabel() + " - " + (isAllDay() ? "" : TimeFormat.formatTimeOfDay(
                    appointment.time.end, TimeFormat.Style.LONG));
        }
    }

    /**
     * With hasPrice() true, the result is the total, two spaces, then the service summary amount
     * struck through in the tertiary text color; otherwise only the formatted total.
     */
    public final CharSequence getPriceSpan() {
        if (hasPrice()) {
            String amountBefore = PriceFormat.formatCurrency(appointment.serviceSummary.total);
            SpannableStringBuilder amountAfter = new SpannableStringBuilder(PriceFormat
                    .formatCurrency(appointment.serviceSummary.amount));
            amountAfter.applySpan(new StrikethroughSpan());
            amountAfter.applySpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color
                    .text_tertiary)));
            return TextUtils.concat(amountBefore, "  ", amountAfter.spannable);
        } else {
            return PriceFormat.formatCurrency(appointment.serviceSummary.total);
        }
    }

    /**
     * The location name is exposed only when the appointment has a registered or unregistered
     * client.
     */
    public final String getVisibleLocation() {
        return hasClient() ? getLocationName() : null;
    }

    /**
     * Declined and cancelled both map to red, and any ordinal outside 0 to 5 gives transparent.
     */
    public final int getStatusColor() {
        // Appointment.Status ordinals, in the order of getStatusLabel()
        switch (appointment.status.ordinal()) {
            case 0:
                return R.color.accent_yellow;

            case 1:
                return R.color.accent_blue;

            case 2:
            case 3:
                return R.color.accent_red;

            case 4:
                return R.color.accent_green;

            case 5:
                return R.color.accent_silver;

            default:
                return R.color.transparent;
        }
    }

    /**
     * Returns transparent unless paid by MobilePay, which also ensures transaction is non-null
     * before the switch reads it.
     */
    public final int getPaymentColor() {
        if (!isPaidByMobilePay()) {
            return R.color.transparent;
        }

        // Transaction.Status ordinals
        switch (this.transaction.apiTransaction.status.ordinal()) {
            case 0:
            case 1:
            case 2:
                return R.color.accent_silver;

            case 3:
            case 7:
                return R.color.accent_red;

            case 4:
                return R.color.accent_yellow;

            case 5:
                return R.color.accent_green;

            case 6:
                return R.color.accent_blue;

            default:
                return R.color.transparent;
        }
    }

    /**
     * Orders by start time, then by end time; for example 540 to 600 sorts before 540 to 630 and
     * returns -1, and equal intervals return 0. The argument is cast to AppointmentViewModel, so
     * any other ScheduleEvent throws ClassCastException.
     */
    @Override
    public final int compareTo(final ScheduleEvent o) {
        final AppointmentViewModel model = (AppointmentViewModel) o;
        int compare = 0;
        final int thisStart = this.getStartTime();
        final int thatStart = model.getStartTime();
        if (thisStart > thatStart) {
            compare = 1;
        } else if (thisStart < thatStart) {
            compare = -1;
        }
        if (compare == 0) {
            final int thisEnd = this.getEndTime();
            final int thatEnd = model.getEndTime();
            if (thisEnd > thatEnd) {
                compare = 1;
            } else if (thisEnd < thatEnd) {
                compare = -1;
            }
        }
        return compare;
    }
}
