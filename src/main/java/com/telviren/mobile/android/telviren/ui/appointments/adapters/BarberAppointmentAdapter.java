/*
 * Turns one appointment into the action buttons and detail rows for a barber, then lets
 * AppointmentAdapter choose sections from them. rebuildItems clears and refills actions from the
 * appointment's state, then fills details in a fixed order: phone, date, recurrence, services or
 * location, cancellation policy, no-show policy, mobile address and price. Most rows appear only
 * when their data or state is present. Charge actions on the policy rows are attached only when
 * the shown payment and timestamp checks pass. All row actions are BarberAppointmentActions
 * instances that hold this adapter and a distinct selector.
 */
package com.telviren.mobile.android.telviren.ui.appointments.adapters;

import telviren.appointments.listeners.BarberAppointmentActions;
import app.model.mapping.ViewEntityMapper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentDetailRecyclerItemView.Detail;
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu.Action;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.utils.Icon;
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat;
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat;

import java.time.ZonedDateTime;
import java.util.stream.Collectors;

public class BarberAppointmentAdapter
    extends AppointmentAdapter {

    public BarberAppointmentAdapter(@NonNull Context context,
                                       @NonNull AppointmentViewModel viewModel) {
        super(context, viewModel);
    }

    /**
     * Both lists are cleared before refilling, so repeated rebuilds never stack up duplicate
     * actions or rows.
     */
    @Override public final void rebuildItems() {

        actions.clear();

        // A requested appointment gets two actions. A confirmed one gets checkout and no-show only
        // when it has a client, followed by cancel in every confirmed case. Example: confirmed
        // with no client gives just cancel. Any other state leaves actions empty, and the base
        // then omits the ACTIONS section.
        if (viewModel.isRequested()) {
            actions.add(new Action(context.getString(R.string.view_appointment_action_confirm),
                Icon.of(R.drawable.icon_line_check), R.color.primary, new BarberAppointmentActions(this, 0)));
            actions.add(new Action(context.getString(R.string.view_appointment_action_decline),
                Icon.of(R.drawable.icon_line_minus), R.color.accent_red, new BarberAppointmentActions(this, 1)));
        } else if (viewModel.isConfirmed()) {
            if (viewModel.hasClient()) {
                actions.add(new Action(context.getString(R.string.view_appointment_action_checkout),
                    Icon.of(R.drawable.icon_line_card), R.color.accent_green, new BarberAppointmentActions(this, 2)));
                actions.add(new Action(context.getString(R.string.view_appointment_action_no_show),
                    Icon.of(R.drawable.icon_line_minus), R.color.accent_silver, new BarberAppointmentActions(this, 3)));
            }
            actions.add(new Action(context.getString(R.string.view_appointment_action_cancel),
                Icon.of(R.drawable.icon_line_times), R.color.accent_red, new BarberAppointmentActions(this, 4)));
        }

        details.clear();

        Appointment appointment = viewModel.appointment;

        // The call row is added only for a phone number whose normalized form is non-empty. The
        // title is that number formatted with the view model's context.
        if (appointment.phoneNumber != null && !appointment.phoneNumber.normalize().isEmpty()) {
            Icon icon = Icon.of(R.drawable.icon_bold_call);
            String title = appointment.phoneNumber != null && !appointment.phoneNumber.normalize().isEmpty() ? appointment.phoneNumber.format(viewModel.context) : "";
            String actionText = context.getString(R.string.view_appointment_detail_action_call);
            details.add(new Detail(icon, title, null, null, actionText, new BarberAppointmentActions(this, 5)));
        }

        // The date row is always added, with the date label as title and the time range as
        // subtitle.
        Detail dateDetail = new Detail(Icon.of(R.drawable.icon_bold_clock), viewModel.getDateLabel(), viewModel.getTimeRange(), null);
        details.add(dateDetail);

        if (viewModel.isRecurring()) {
            Detail recurringDetail = new Detail(Icon.of(R.drawable.icon_bold_arrows_loop), context.getString(R.string.view_appointment_detail_title_recurring), null, null, context.getString(R.string.view_appointment_detail_action_view_all), new BarberAppointmentActions(this, 6));
            details.add(recurringDetail);
        }

        // When getDuration() exceeds 1 (say 2), the title formats that value into the services
        // string, and the subtitle lists each service, mapped through ViewEntityMapper, on its own
        // line. At 1 or below the row shows only the location name.
        if (viewModel.getDuration() > 1) {
            Detail serviceDetail = new Detail(Icon.of(R.drawable.icon_bold_chair), context.getString(R.string.view_appointment_detail_title_services, viewModel.getDuration()), TextUtils.join("\n", (Iterable) appointment.services.stream().map(new ViewEntityMapper(5)).collect(Collectors.toList())), null);
            details.add(serviceDetail);
        } else {
            Detail chairDetail = new Detail(Icon.of(R.drawable.icon_bold_chair), viewModel.getLocationName(), null, null);
            details.add(chairDetail);
        }

        // actionText and listener stay null unless the checks below pass. When they are null, the
        // policy row has no action.
        if (viewModel.hasCancellationPolicy()) {
            String actionText = null;
            BarberAppointmentActions listener = null;
            // The charge action is offered only when all of these hold: the appointment was
            // cancelled and paid by mobile pay, the transaction is not yet processed, the
            // cancellation time exists and is not later than now in the appointment's zone, and
            // it falls at or after the policy's cut-off. If any check fails, the row is shown
            // without an action.
            if (viewModel.isPaidByMobilePay() && appointment.status == Appointment.Status.CANCELLED && viewModel.hasCancellationPolicy() && !viewModel.isTransactionProcessed()) {
                Appointment.StatusUpdates statusUpdates = appointment.statusUpdates;
                if (statusUpdates != null
                    && statusUpdates.cancelled != null
                    && !statusUpdates.cancelled.isAfter(ZonedDateTime.now(appointment.timeZone))) {
                    ZonedDateTime cancellationDate = appointment.statusUpdates.cancelled;
                    if (appointment.cancellationPolicy.allowsCancellation(cancellationDate, appointment)) {
                        actionText = context.getString(R.string.view_appointment_detail_action_charge);
                        listener = new BarberAppointmentActions(this, 7);
                    }
                }
            }

            // A non-zero cut-off picks the description that includes the full-style formatted
            // cut-off as well as the cancellation percent. A zero cut-off shows the percent alone.
            Detail cancellationDetail;
            if (viewModel.hasCancellationPolicy()
                && !viewModel.cancellationPolicy.policy.cutOff.isZero()) {
                cancellationDetail = new Detail(Icon.of(R.drawable.icon_bold_times_circle),
                    context.getString(R.string.view_appointment_detail_title_cancellation_policy),
                    context.getString(R.string.view_appointment_detail_description_cancellation_policy_with_cut_off,
                        viewModel.hasCancellationPolicy() ? DurationFormat.formatDuration(viewModel.cancellationPolicy.policy.cutOff, DurationFormat.Style.FULL) : null, viewModel.getCancellationPercent()),
                    null, actionText, listener);
            } else {
                cancellationDetail = new Detail(Icon.of(R.drawable.icon_bold_times_circle),
                    context.getString(R.string.view_appointment_detail_title_cancellation_policy),
                    context.getString(R.string.view_appointment_detail_description_cancellation_policy, viewModel.getCancellationPercent()),
                    null, actionText, listener);
            }
            details.add(cancellationDetail);
        }

        // The no-show row is shown whenever a no-show policy exists. Its description is the policy
        // fee formatted as a percent.
        Detail noShowDetail;
        if (viewModel.noShowPolicy != null) {
            String actionText = null;
            BarberAppointmentActions listener = null;
            // This mirrors the cancellation checks, using the no-show time and the NO_SHOW status,
            // but has no policy test on the timestamp.
            if (viewModel.isPaidByMobilePay() && appointment.status == Appointment.Status.NO_SHOW && viewModel.noShowPolicy != null && !viewModel.isTransactionProcessed()) {
                Appointment.StatusUpdates statusUpdates = appointment.statusUpdates;
                if (statusUpdates != null
                    && statusUpdates.noShow != null
                    && !statusUpdates.noShow.isAfter(ZonedDateTime.now(appointment.timeZone))) {
                    actionText = context.getString(R.string.view_appointment_detail_action_charge);
                    listener = new BarberAppointmentActions(this, 8);
                }
            }

            // The six-argument constructor carries the charge action, and the four-argument one
            // builds the row without any action.
            if (listener != null) {
                noShowDetail = new Detail(Icon.of(R.drawable.icon_bold_minus_circle),
                    context.getString(R.string.view_appointment_detail_title_no_show_policy),
                    context.getString(R.string.view_appointment_detail_description_no_show_policy,
                        viewModel.noShowPolicy != null ? PercentFormat.formatPercent(viewModel.noShowPolicy.policy.fee) : null),
                    null, actionText, listener);
            } else {
                noShowDetail = new Detail(Icon.of(R.drawable.icon_bold_minus_circle),
                    context.getString(R.string.view_appointment_detail_title_no_show_policy),
                    context.getString(R.string.view_appointment_detail_description_no_show_policy,
                        viewModel.noShowPolicy != null ? PercentFormat.formatPercent(viewModel.noShowPolicy.policy.fee) : null),
                    null);
            }
            details.add(noShowDetail);
        }

        // The location row is added only for a MOBILE address, and it carries a directions action.
        if (appointment.address != null && appointment.address.type.equals(Address.Type.MOBILE)) {
            PillTextView pillTextView = new PillTextView(context);
            // getDimensionPixelSize already returns pixels, so the size is set in PX units to
            // avoid scaling it twice.
            pillTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_xsmall_fixed));
            pillTextView.setText(viewModel.getAddressTypeLabel());
            // The tint is chosen by the ordinal of viewModel.address.type: 1 gives silver, 2 gives
            // aqua, and anything else, or no address, stays transparent. Reordering the constants
            // of Address.Type changes these colors.
            @ColorRes int colorRes = R.color.transparent;
            if (viewModel.hasAddress()) {
                int ordinal = viewModel.address.type.ordinal();
                if (ordinal == 1) {
                    colorRes = R.color.accent_silver;
                } else if (ordinal == 2) {
                    colorRes = R.color.accent_aqua;
                }
            }
            pillTextView.setTintColor(ContextCompat.getColor(context, colorRes));
            Detail addressDetail = new Detail(Icon.of(R.drawable.icon_bold_location),
                viewModel.getShortAddress(), viewModel.getFormattedAddress(), pillTextView,
                context.getString(R.string.view_appointment_detail_action_directions),
                new BarberAppointmentActions(this, 9));
            details.add(addressDetail);
        }

        // The price row is shown only when the appointment is not paid by mobile pay and has a
        // client. A discount pill and a voucher pill are added to a horizontal container when
        // present.
        if (!viewModel.isPaidByMobilePay() && viewModel.hasClient()) {
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (viewModel.hasDiscounts()) {
                PillTextView pillTextView = new PillTextView(context);
                pillTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_xsmall_fixed));
                pillTextView.setText(TextUtils.concat(viewModel.getPriceText(), " ", context.getString(R.string.status_promotion)));
                pillTextView.setTintColor(ContextCompat.getColor(context, R.color.raw_green));
                view.addView(pillTextView);
            }
            if (viewModel.hasVoucher()) {
                PillTextView pillTextView = new PillTextView(context);
                pillTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_xsmall_fixed));
                pillTextView.setText(TextUtils.concat(viewModel.getDiscountText(), " ", context.getString(R.string.status_voucher)));
                pillTextView.setTintColor(ContextCompat.getColor(context, R.color.raw_green));
                view.addView(pillTextView);
            }
            // The container is passed only when at least one pill was added. Example: a voucher
            // with no discounts gives one child, so the view is used; with neither, null is
            // passed.
            Detail priceDetail = new Detail(Icon.of(R.drawable.icon_bold_dollar_circle),
                viewModel.getPriceSpan(), null, view.getChildCount() > 0 ? view : null);
            details.add(priceDetail);
        }

        // The base is called last because it reads actions.isEmpty() and details.isEmpty() to
        // decide which sections appear.
        super.rebuildItems();
    }

}
