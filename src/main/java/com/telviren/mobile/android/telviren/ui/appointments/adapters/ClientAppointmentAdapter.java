/*
 * Builds the content of the client's appointment screen by refilling two inherited lists, the
 * action menu entries and the detail rows, from one AppointmentViewModel and its Appointment.
 * rebuildItems is the only entry point. It clears both lists and picks actions from the
 * appointment's status and its no-show and cancellation policies. It then appends detail rows for
 * time, recurrence, services or location, address, cancellation and no-show policy and price, and
 * hands off to the parent adapter's rebuild last. Each tappable entry carries a
 * ClientAppointmentActions built with this adapter and an integer code from 0 to 9, so the code,
 * not the label, tells the handlers apart.
 */
package com.telviren.mobile.android.telviren.ui.appointments.adapters;

import app.model.mapping.ViewEntityMapper;

import telviren.appointments.listeners.ClientAppointmentActions;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentDetailRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.payments.CancellationPolicyViewModel;
import com.telviren.mobile.android.telviren.ui.payments.NoShowPolicyViewModel;
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.utils.Icon;
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat;
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.stream.Collectors;

import java.util.ArrayList;

/**
 * Adds no state of its own: actions, details, viewModel and context are all inherited, and the
 * last two arrive through the parent constructor.
 */
public class ClientAppointmentAdapter extends AppointmentAdapter {

    public ClientAppointmentAdapter(Context context,
            AppointmentViewModel viewModel) {
        super(context, viewModel);
    }

    /**
     * Final, so subclasses cannot reorder or skip rows; because both lists are rebuilt from
     * scratch on each call, repeated calls never pile up entries.
     */
    @Override
    public final void rebuildItems() {
        ArrayList<ActionMenu.Action> actions = this.actions;
        // Cleared in place, so the same inherited list object is reused and a second call does not
        // duplicate menu entries.
        actions.clear();

        AppointmentViewModel viewModel = this.viewModel;
        Appointment appointment = viewModel.appointment;

        Context context = this.context;
        // Requested or confirmed appointments get cancel (code 0), share (code 1) and exactly one
        // reschedule entry; completed ones get review and share; any other status leaves the menu
        // empty.
        if (viewModel.isRequested() || viewModel.isConfirmed()) {
            actions.add(new ActionMenu.Action(
                    context.getString(R.string.view_appointment_action_cancel),
                    Icon.of(R.drawable.icon_line_times),
                    R.color.accent_red,
                    new ClientAppointmentActions(this, 0)));
            actions.add(new ActionMenu.Action(
                    context.getString(R.string.view_appointment_action_share),
                    Icon.of(R.drawable.icon_line_share),
                    R.color.accent_gold,
                    new ClientAppointmentActions(this, 1)));
            // The dimmed reschedule entry (accent_gold_50, code 2) is used in two cases: the start
            // time has passed while a no-show policy is set, or the cancellation policy applies
            // at the current moment. Otherwise the full-colour entry with code 3 is used,
            // so the two cases reach different handlers.
            if (appointment != null && appointment.noShowPolicy != null
                    && ZonedDateTime.now().isAfter(
                    appointment.startTime.atZone(appointment.timeZone))) {
                // Reached when a no-show policy exists and the start time, read in the
                // appointment's own time zone, lies in the past; comparing zoned instants keeps
                // this right whatever zone the device is in.
                actions.add(new ActionMenu.Action(context.getString(
                        R.string.view_appointment_action_reschedule),
                        Icon.of(R.drawable.icon_line_calendar_pencil),
                        R.color.accent_gold_50,
                        new ClientAppointmentActions(this, 2)));
            } else if (appointment != null && appointment.cancellationPolicy
                    != null && appointment.cancellationPolicy
                    .allowsCancellation(LocalDateTime.now().atZone(ZoneId.systemDefault())
                            .withZoneSameInstant(appointment.timeZone), appointment)) {
                // Device-local now is moved to the appointment's zone before the policy check,
                // keeping the same instant: 10:00 on a UTC device becomes 12:00 when the
                // appointment zone is two hours ahead.
                actions.add(new ActionMenu.Action(context.getString(
                        R.string.view_appointment_action_reschedule),
                        Icon.of(R.drawable.icon_line_calendar_pencil),
                        R.color.accent_gold_50,
                        new ClientAppointmentActions(this, 2)));
            } else {
                // Reached when neither policy condition holds, including when appointment is null;
                // only this entry uses full accent_gold and code 3.
                actions.add(new ActionMenu.Action(context.getString(
                        R.string.view_appointment_action_reschedule),
                        Icon.of(R.drawable.icon_line_calendar_pencil),
                        R.color.accent_gold,
                        new ClientAppointmentActions(this, 3)));
            }
        } else if (appointment.status == Appointment.Status.COMPLETED) {
            // Completed appointments use codes 4 and 5, so this share entry has a different code
            // from the open-state share (code 1).
            actions.add(new ActionMenu.Action(
                    context.getString(R.string.view_appointment_action_review),
                    Icon.of(R.drawable.icon_line_star),
                    R.color.accent_gold,
                    new ClientAppointmentActions(this, 4)));
            actions.add(new ActionMenu.Action(
                    context.getString(R.string.view_appointment_action_share),
                    Icon.of(R.drawable.icon_line_share),
                    R.color.accent_gold,
                    new ClientAppointmentActions(this, 5)));
        }

        ArrayList<AppointmentDetailRecyclerItemView.Detail> details
                = this.details;
        details.clear();
        // Open appointments get an export action (code 6) on the date and time row; every other
        // status shows the same row with no action.
        if (viewModel.isRequested() || viewModel.isConfirmed()) {
            details.add(new AppointmentDetailRecyclerItemView.Detail(
                    Icon.of(R.drawable.icon_bold_clock),
                    viewModel.getDateLabel(),
                    viewModel.getTimeRange(),
                    null,
                    context.getString(
                            R.string.view_appointment_detail_action_export),
                    new ClientAppointmentActions(this, 6)));
        } else {
            details.add(new AppointmentDetailRecyclerItemView.Detail(
                    Icon.of(R.drawable.icon_bold_clock),
                    viewModel.getDateLabel(),
                    viewModel.getTimeRange(),
                    null));
        }

        // Only recurring appointments get this row, and its view-all action uses code 7.
        if (viewModel.isRecurring()) {
            details.add(new AppointmentDetailRecyclerItemView.Detail(
                    Icon.of(R.drawable.icon_bold_arrows_loop),
                    context.getString(
                            R.string.view_appointment_detail_title_recurring),
                    null,
                    null,
                    context.getString(R.string.view_appointment_detail_action_view_all),
                    new ClientAppointmentActions(this, 7)));
        }

        // When getDuration() is above 1, the title is formatted with that number and the body
        // lists each service mapped through ViewEntityMapper(5), one per line; otherwise the row
        // shows only the location name.
        if (viewModel.getDuration() > 1) {
            details.add(new AppointmentDetailRecyclerItemView.Detail(
                    Icon.of(R.drawable.icon_bold_chair),
                    context.getString(
                            R.string.view_appointment_detail_title_services,
                            viewModel.getDuration()),
                    TextUtils.join("\n",
                            (Iterable) appointment.services.stream()
                                    .map(new ViewEntityMapper(5))
                                    .collect(Collectors.toList())),
                    null));
        } else {
            details.add(new AppointmentDetailRecyclerItemView.Detail(
                    Icon.of(R.drawable.icon_bold_chair),
                    viewModel.getLocationName(),
                    null,
                    null));
        }

        // Stays null unless the address type is RESIDENTIAL or MOBILE; only then is a small tinted
        // pill with the address type label built and attached to the address row.
        PillTextView addressPillTextView = null;
        if ((viewModel.hasAddress() && Address.Type.RESIDENTIAL.equals(
                viewModel.address.type))
                || viewModel.hasAddress() && Address.Type.MOBILE.equals(
                viewModel.address.type)) {
            addressPillTextView = new PillTextView(context);
            addressPillTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(
                            R.dimen.text_size_xsmall_fixed));
            addressPillTextView.setText(viewModel.getAddressTypeLabel());
            int tintColor = R.color.transparent;
            if (viewModel.hasAddress()) {
                // The tint is chosen by enum ordinal, not by constant: ordinal 1 gives
                // accent_silver, ordinal 2 gives accent_aqua, and any other ordinal keeps the
                // transparent default.
                switch (viewModel.address.type.ordinal()) {
                    case 1:
                        tintColor = R.color.accent_silver;
                        break;
                    case 2:
                        tintColor = R.color.accent_aqua;
                        break;
                }
            }
            addressPillTextView.setTintColor(
                    ContextCompat.getColor(context, tintColor));
        }

        // The address row is added in every case, but the directions action (code 8) is offered
        // only when the address is neither MOBILE nor hidden.
        if (!(viewModel.hasAddress() && Address.Type.MOBILE.equals(
                viewModel.address.type)) && !viewModel.isAddressHidden()) {
            details.add(new AppointmentDetailRecyclerItemView.Detail(
                    Icon.of(R.drawable.icon_bold_location),
                    viewModel.getShortAddress(),
                    viewModel.getFormattedAddress(),
                    addressPillTextView,
                    context.getString(
                            R.string.view_appointment_detail_action_directions),
                    new ClientAppointmentActions(this, 8)));
        } else {
            details.add(new AppointmentDetailRecyclerItemView.Detail(
                    Icon.of(R.drawable.icon_bold_location),
                    viewModel.getShortAddress(),
                    viewModel.getFormattedAddress(),
                    addressPillTextView));
        }

        // With no cancellation policy, no cancellation row is added at all.
        if (viewModel.hasCancellationPolicy()) {
            CancellationPolicyViewModel cancellationPolicyViewModel
                    = viewModel.cancellationPolicy;
            // A zero cut-off picks the shorter description that carries only the percentage; a
            // non-zero cut-off is spelled out in FULL duration style ahead of the percentage.
            if (viewModel.hasCancellationPolicy()
                    && !cancellationPolicyViewModel.policy.cutOff.isZero()) {
                details.add(new AppointmentDetailRecyclerItemView.Detail(
                        Icon.of(R.drawable.icon_bold_times_circle),
                        context.getString(
                                R.string.view_appointment_detail_title_cancellation_policy),
                        context.getString(
                                R.string.view_appointment_detail_description_cancellation_policy_with_cut_off,
                                viewModel.hasCancellationPolicy() ? DurationFormat.formatDuration(
                                        cancellationPolicyViewModel.policy.cutOff,
                                        DurationFormat.Style.FULL) : null,
                                viewModel.getCancellationPercent()),
                        null));
            } else {
                details.add(new AppointmentDetailRecyclerItemView.Detail(
                        Icon.of(R.drawable.icon_bold_times_circle),
                        context.getString(
                                R.string.view_appointment_detail_title_cancellation_policy),
                        context.getString(
                                R.string.view_appointment_detail_description_cancellation_policy,
                                viewModel.getCancellationPercent()),
                        null));
            }
        }

        NoShowPolicyViewModel noShowPolicyViewModel = viewModel.noShowPolicy;
        // The no-show row appears only when the view model carries a no-show policy, and its fee
        // is shown through PercentFormat.
        if (noShowPolicyViewModel != null) {
            details.add(new AppointmentDetailRecyclerItemView.Detail(
                    Icon.of(R.drawable.icon_bold_minus_circle),
                    context.getString(
                            R.string.view_appointment_detail_title_no_show_policy),
                    context.getString(
                            R.string.view_appointment_detail_description_no_show_policy,
                            noShowPolicyViewModel != null ? PercentFormat.formatPercent(
                                    noShowPolicyViewModel.policy.fee) : null),
                    null));
        }

        // Once the appointment is paid by mobile pay, the whole price row is skipped, along with
        // its pills and its mobile pay action.
        if (!viewModel.isPaidByMobilePay()) {
            LinearLayout priceLayout = new LinearLayout(context);
            priceLayout.setOrientation(LinearLayout.HORIZONTAL);
            priceLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The promotion pill pairs the price text with the promotion label and, when present,
            // always sits before any voucher pill.
            if (viewModel.hasDiscounts()) {
                PillTextView promoPillTextView = new PillTextView(context);
                promoPillTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(
                                R.dimen.text_size_xsmall_fixed));
                promoPillTextView.setText(TextUtils.concat(
                        viewModel.getPriceText(), " ",
                        context.getString(R.string.status_promotion)));
                promoPillTextView.setTintColor(
                        ContextCompat.getColor(context, R.color.raw_green));
                priceLayout.addView(promoPillTextView);
            }

            if (viewModel.hasVoucher()) {
                PillTextView couponPillTextView = new PillTextView(context);
                couponPillTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(
                                R.dimen.text_size_xsmall_fixed));
                couponPillTextView.setText(TextUtils.concat(
                        viewModel.getDiscountText(), " ",
                        context.getString(R.string.status_voucher)));
                couponPillTextView.setTintColor(
                        ContextCompat.getColor(context, R.color.raw_green));

                // The Space goes in only when both pills are present, so a lone voucher pill has
                // no leading gap.
                if (viewModel.hasDiscounts()) {
                    View spaceView = new Space(context);
                    spaceView.setMinimumWidth(context.getResources()
                            .getDimensionPixelSize(R.dimen.spacing_xnarrow));
                    priceLayout.addView(spaceView);
                }
                priceLayout.addView(couponPillTextView);
            }

            // The mobile pay action needs four things: a client, mobile pay accepted in the
            // barber's booking preferences, and an open appointment.
            if (!viewModel.isPaidByMobilePay() && viewModel.hasClient()
                    && appointment.barber.bookingPreferences != null
                    && appointment.barber.bookingPreferences.paymentOptions != null
                    && appointment.barber.bookingPreferences.paymentOptions.mobilePay && (
                    viewModel.isRequested() || viewModel.isConfirmed())) {
                // priceLayout is attached only if it received at least one pill; an empty layout
                // is passed as null, so the row then has no accessory view.
                details.add(new AppointmentDetailRecyclerItemView.Detail(
                        Icon.of(R.drawable.icon_bold_dollar_circle),
                        viewModel.getPriceSpan(),
                        null,
                        priceLayout.getChildCount() > 0 ? priceLayout : null,
                        context.getString(
                                R.string.view_appointment_detail_action_use_mobile_pay),
                        new ClientAppointmentActions(this, 9)));
            } else {
                // The same price row as above, but without the mobile pay action (code 9).
                details.add(new AppointmentDetailRecyclerItemView.Detail(
                        Icon.of(R.drawable.icon_bold_dollar_circle),
                        viewModel.getPriceSpan(),
                        null,
                        priceLayout.getChildCount() > 0 ? priceLayout : null));
            }
        }

        // Runs last, after both lists are refilled, so the base rebuild works on this call's
        // entries.
        super.rebuildItems();
    }
}
