/*
 * A Runnable that hands a loaded value to a form dialog. kind picks the case, target is cast to
 * the dialog type that case expects, and payload is cast to the value type it carries. Kinds 0
 * through 7 go to the booking form, 8 through 10 to the event form, 11 to the code redemption
 * form, 12 to the reschedule form, and any other kind to the transaction form. Most cases store
 * the payload in a field of the dialog and then call a refresh method that takes no value, so the
 * field must be set first. A target or payload of the wrong type fails its cast with
 * ClassCastException.
 */
package com.telviren.mobile.android.telviren.ui.forms

import android.os.Handler
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.core.content.ContextCompat
import app.appointments.AppointmentFilterPredicate
import app.model.mapping.ViewEntityMapper
import app.mapping2.RedeemCodeSuccessTask
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Availability
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.api.models.Redemption
import com.telviren.mobile.android.telviren.api.models.Reward
import com.telviren.mobile.android.telviren.api.models.Voucher
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.payments.CashAppPayManager
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.codes.CodeRedemptionResultDialogFragment
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CheckBoxRow
import com.telviren.mobile.android.telviren.ui.modals.alert.AlertModalDialogFragment
import com.telviren.mobile.android.telviren.ui.vouchers.VouchersDialogFragment
import com.telviren.mobile.android.telviren.utils.Icon
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder
import com.telviren.mobile.android.telviren.utils.formats.DiscountFormat
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.stream.Collectors

/**
 * Applies a loaded result ([payload]) to one of the form dialogs; [kind] selects which one.
 */
class FormCallbackRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as BookAppointmentFormDialogFragment).apply {
                    // updateBookingPolicies is given the fragment rather than the relation, so it
                    // can only see the new value through this field, which may be null.
                    barberClientRelation = payload as BarberClientRelation?
                    BookAppointmentFormDialogFragment.updateBookingPolicies(this)
                }
            }

            1 -> {
                (target as BookAppointmentFormDialogFragment)
                    .showSuccess(payload as String?)
            }

            2 -> {
                (target as BookAppointmentFormDialogFragment).apply {
                    // updateAvailabilityRow takes no argument, so the nullable availability is
                    // stored before it runs; the same store-then-refresh order holds for the date
                    // map below.
                    availability = payload as Availability?
                    updateAvailabilityRow()
                }
            }

            3 -> {
                (target as BookAppointmentFormDialogFragment).apply {
                    availabilityByDate = payload as Map<LocalDate, Availability>?
                    updateRecurringDates()
                }
            }

            4 -> {
                (target as BookAppointmentFormDialogFragment).apply {
                    (payload as PaymentMethod?)?.let {
                        // With a saved method, its view entity supplies the row's icon drawable
                        // and a description resolved against the fragment's context, and the
                        // current selection is cleared before payment options are recomputed.
                        PaymentMethodViewEntity(it).let {
                            savedPaymentMethodRow.setIcon(Icon.of(it.getIcon().drawableId))
                            savedPaymentMethodRow.details = it.getDescription().getString(
                                requireContext())

                            clearPaymentMethodSelection()
                            updatePaymentOptions()
                        }
                    } ?: run {
                        // With a null payload the saved method row is left as it was and only the
                        // payment options are recomputed.
                        updatePaymentOptions()
                    }
                }
            }

            5 -> {
                (target as BookAppointmentFormDialogFragment).apply {
                    // payload must be a non-null list whose elements are Voucher objects; it is
                    // kept in the dates field before the rows are filled from it.
                    this.dates = payload as MutableList<Any?>
                    if (!dates.isEmpty()) {
                        // Rows are filled pairwise up to the shorter list: with three vouchers and
                        // two checkbox rows only the first two vouchers are shown, and with one
                        // voucher only the first row changes.
                        for (index in 0 until Math.min(dates.size, voucherSection.rows.size)) {
                            val row = voucherSection.rows[index] as CheckBoxRow
                            val data = dates[index] as Voucher

                            // Only discount rewards get a new title with the formatted percentage;
                            // other reward types keep the row's existing title.
                            if (Reward.Type.DISCOUNT == data.reward.type) {
                                val reward = data.reward as Reward.DiscountReward
                                row.title = context!!.getString(
                                    R.string.form_book_appointment_title_voucher,
                                    DiscountFormat.formatDiscount(reward.percentage)
                                )
                            }

                            row.subtitle = context!!.getString(
                                R.string.form_book_appointment_subtitle_voucher,
                                data.expiresAt.format(DateTimeFormatter.ofPattern("M/d/yyyy"))
                            )

                            // The row is checked when its voucher id matches the selected voucher;
                            // with no selection the row's value is left untouched.
                            this.voucher?.let {
                                row.setValue(it.id == data.id)
                            }
                            row.setHidden(false)
                            row.refreshView()
                        }

                        // The section is revealed only for a non-empty list; an empty list leaves
                        // it as it was.
                        voucherSection.setHidden(false, false)
                    }
                }
            }

            6 -> {
                (target as BookAppointmentFormDialogFragment).apply {
                    // payload is a Double passed to formatSummaryPrice as the fourth amount after
                    // services price, discount and tip, and also shown as currency in the
                    // subtitle.
                    summaryView.updateSummary(
                        formatSummaryPrice(servicesPrice, discountAmount, tipAmount, payload as Double),
                        if (promotionCount > 0) {
                            // With one or more promotions the plural string is used, with
                            // promotionCount serving both as the plural quantity and as the first
                            // format argument ahead of the amount.
                            resources.getQuantityString(
                                R.plurals.form_book_appointment_summary_subtitle_mobile_pay_promotions,
                                promotionCount, promotionCount,
                                PriceFormat.formatCurrency((payload as Double).toDouble()))
                        } else {
                            getString(
                                R.string.form_book_appointment_summary_subtitle_mobile_pay,
                                PriceFormat.formatCurrency((payload as Double).toDouble()))
                        }
                    , false)
                }
            }

            7 -> {
                val fragment = target as BookAppointmentFormDialogFragment
                val alert = Alert()
                alert.icon = Icon.of(R.drawable.image_telviren_cash_app)
                alert.title = fragment.getString(R.string.form_book_appointment_cash_app_authorization_alert_title)
                alert.message = fragment.getString(
                    R.string.form_book_appointment_cash_app_authorization_alert_message,
                    fragment.barber.name)
                val continueTitle = fragment.getString(R.string.alert_continue)
                // One callback backs both buttons: Continue uses kind 0, which confirms a Cash App
                // setup intent through the manager's launcher or calls the manager listener's
                // onError, and Cancel uses kind 1, which calls onCancel; both cast the callback to
                // CollectPaymentMethodCallback when pressed.
                val callback = payload as CashAppPayManager.CashAppAuthorizationCallback
                alert.setPrimaryAction(continueTitle, CashAppAlertActionListener(callback, 0))
                alert.setSecondaryAction(fragment.getString(R.string.alert_cancel), CashAppAlertActionListener(callback, 1))
                val alertFragment = AlertModalDialogFragment.newInstance(fragment.requireContext(), alert)
                // An existing host is kept; the form becomes the host only when none is set.
                if (alertFragment.hostFragment == null) {
                    alertFragment.hostFragment = fragment
                }
                alertFragment.show(fragment.parentFragmentManager, alertFragment.tag)
            }

            8 -> {
                val fragment = target as CreateEventFormDialogFragment
                // payload must be a list; AppointmentFilterPredicate(22) drops elements,
                // ViewEntityMapper(26) gives each remaining one its grouping key, and the map is
                // cast to appointments keyed by LocalDate before updateTimePills runs.
                val map = (payload as List<Any?>).stream()
                    .filter(AppointmentFilterPredicate(22))
                    .collect(Collectors.groupingBy(ViewEntityMapper(26)))
                fragment.apply {
                    appointments = map as Map<LocalDate, List<Appointment>>
                    updateTimePills()
                }
            }

            9 -> {
                (target as CreateEventFormDialogFragment).apply {
                    availability = payload as Availability?
                    updateTimePills()
                }
            }

            10 -> {
                (target as CreateEventFormDialogFragment).apply {
                    availabilities = payload as Map<LocalDate, Availability>?
                    updateRecurringDates()
                }
            }

            11 -> {
                val fragment = target as RedeemCodeFormDialogFragment
                // A shop invite result posts ShopInviteCodeRedeemedEvent and then, like a
                // subscription coupon result, opens CodeRedemptionResultDialogFragment and
                // schedules task kind 1; a voucher result with vouchers opens the vouchers dialog
                // and schedules kind 0; an empty voucher result or any other result shows the
                // plain success message.
                val result = (payload as Redemption).result
                val isShopInvite = result is Redemption.Result.ShopInviteRedemptionResult
                if (isShopInvite) {
                    val shop = (result as Redemption.Result.ShopInviteRedemptionResult).shop
                    fragment.eventBus.post(Event.ShopInviteCodeRedeemedEvent(shop))
                }
                if (result is Redemption.Result.VoucherRedemptionResult) {
                    val vouchers = result.vouchers
                    if (!vouchers.isEmpty()) {
                        val vouchersFragment = VouchersDialogFragment()
                        // Only the voucher ids are handed to the dialog, in the result's order.
                        vouchersFragment.vouchers = vouchers.map { it.id }
                        fragment.showDialog(vouchersFragment)
                        // The task runs one second later on a Handler bound to the calling
                        // thread's Looper, so this case must run on a thread that has one.
                        Handler().postDelayed(RedeemCodeSuccessTask(fragment, 0), 1000L)
                    } else {
                        fragment.showSuccess(fragment.getString(R.string.form_redeem_code_success))
                    }
                } else if (result !is Redemption.Result.SubscriptionCouponRedemptionResult && !isShopInvite) {
                    fragment.showSuccess(fragment.getString(R.string.form_redeem_code_success))
                } else {
                    fragment.showDialog(CodeRedemptionResultDialogFragment.newInstance(result))
                    Handler().postDelayed(RedeemCodeSuccessTask(fragment, 1), 1000L)
                }
            }

            12 -> {
                (target as RescheduleAppointmentFormDialogFragment).apply {
                    availability = payload as Availability?
                    RescheduleAppointmentFormDialogFragment.updateAvailability(this)
                }
            }

            else -> {
                (target as UpsertTransactionFormDialogFragment).apply {
                    // The payload is an extra tip amount; the qualified name reads the runnable's
                    // payload, while the fragment's own tip stays reachable as this.tipAmount.
                    val tipAmount = (this@FormCallbackRunnable.payload as Double).toDouble()
                    // The amount due is total minus paid plus both tips, floored at zero: total
                    // 50.0, paid 20.0, tip 5.0 and payload 3.0 give 38.0; with paid 70.0 the sum
                    // is -12.0, shown as 0.0.
                    val amount = Math.max(totalAmount - paidAmount + this.tipAmount + tipAmount, 0.0)

                    // Once anything is paid, the due amount is followed by a space and the full
                    // total with both tips (58.0 in the example) struck through in the tertiary
                    // text color; with nothing paid only the due amount shows.
                    summaryView.updateSummary(if (paidAmount > 0.0) {
                        val formattedAmount = PriceFormat.formatCurrency(amount)
                        val builder = SpannableStringBuilder(
                            PriceFormat.formatCurrency(totalAmount + this.tipAmount + tipAmount))
                        builder.applySpan(StrikethroughSpan())
                        builder.applySpan(ForegroundColorSpan(ContextCompat.getColor(context!!,
                            R.color.text_tertiary)))
                        TextUtils.concat(
                            formattedAmount,
                            " ",
                            builder.spannable)
                    } else {
                        PriceFormat.formatCurrency(amount)
                    }, getString(R.string.form_upsert_transaction_summary_subtitle,
                        PriceFormat.formatCurrency((this@FormCallbackRunnable.payload as Double).toDouble())), false)
                }
            }
        }
    }
}
