/*
 * Renders one appointment's payment record as a list row. The row shows the payment method, an
 * action button, amounts, the fee, the net total, a status label with its colour, the status date
 * and a confirmation. The nested ViewHolder's bindAppointment reads an AppointmentViewModel and
 * its TransactionViewEntity and writes all fourteen bound views, setting text to null or
 * visibility to GONE where a value does not apply, so a recycled row keeps nothing from its
 * previous item. Whether the appointment is paid by mobile pay gates nearly every
 * transaction-derived field. Clicks go to a Listener: the status views reach it through the
 * listener field, which bindAppointment assigns last, while the action view captures the listener
 * passed to that bind.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Transaction;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.ClientAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.payments.TransactionViewEntity;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.Icon;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class AppointmentTransactionRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_appointment_transaction_action_text_view)
    protected TextView actionTextView;

    @BindView(R.id.recycler_item_view_appointment_transaction_amount_text_view)
    protected TextView amountTextView;

    @BindView(R.id.recycler_item_view_appointment_transaction_confirmation_text_view)
    protected TextView confirmationTextView;

    @BindView(R.id.recycler_item_view_appointment_transaction_date_text_view)
    protected TextView dateTextView;

    @BindView(R.id.recycler_item_view_appointment_transaction_discount_text_view)
    protected TextView discountTextView;

    @BindView(R.id.recycler_item_view_appointment_transaction_discount_title_text_view)
    protected TextView discountTitleTextView;

    @BindView(R.id.recycler_item_view_appointment_transaction_fee_text_view)
    protected TextView feeTextView;

    @BindView(R.id.recycler_item_view_appointment_transaction_fee_title_text_view)
    protected TextView feeTitleTextView;

    @BindView(R.id.recycler_item_view_appointment_transaction_icon_image_view)
    protected IconImageView iconImageView;

    /**
     * Read at click time by the status handlers registered in the constructor; it stays null until
     * setListener assigns it.
     */
    public Listener listener;

    @BindView(R.id.recycler_item_view_appointment_transaction_payment_method_text_view)
    protected TextView paymentMethodTextView;

    @BindView(R.id.recycler_item_view_appointment_transaction_status_icon_image_view)
    protected IconImageView statusIconImageView;

    @BindView(R.id.recycler_item_view_appointment_transaction_status_text_view)
    protected TextView statusTextView;

    @BindView(R.id.recycler_item_view_appointment_transaction_tip_text_view)
    protected TextView tipTextView;

    @BindView(R.id.recycler_item_view_appointment_transaction_total_text_view)
    protected TextView totalTextView;

    public AppointmentTransactionRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_appointment_transaction);

        // These lambdas look up the listener field on each click rather than capturing a value, so
        // a later bind with another listener redirects status clicks without re-registering; the
        // text and its icon lead to the same callback.
        statusTextView.setOnClickListener(v -> listener.onStatusClicked());
        statusIconImageView.setOnClickListener(v -> listener.onStatusClicked());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks raised by the row: status from the status text or icon, and one of refund, retry
     * or update from the action view, depending on the branch bindAppointment took.
     */
    public interface Listener {

        void onStatusClicked();

        void onRefundClicked();

        void onRetryClicked();

        void onUpdateClicked();

    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<AppointmentTransactionRecyclerItemView> {

        /**
         * Row kind tag for this holder, fixed at 0 by the static initializer.
         */
        public static final int VIEW_TYPE;

        static {
            VIEW_TYPE = 0;
        }

        public ViewHolder(RecyclerItemView itemView) {
            super(itemView);
        }

        /**
         * Transaction fields are dereferenced only when isPaidByMobilePay() is true, so for other
         * payments appointment.transaction is never read beyond its reference; for mobile pay,
         * apiTransaction, its status and statusUpdates must be non-null.
         */
        public final void bindAppointment(AppointmentViewModel appointment,
                                          Listener listener) {
            AppointmentTransactionRecyclerItemView appointmentTransaction = recyclerItemView;
            TransactionViewEntity transaction = appointment.transaction;

            // A mobile-pay appointment with a known payment method shows that method's icon;
            // mobile pay without a method, and any other payment, falls back to the inactive card
            // icon.
            appointmentTransaction.iconImageView.setIcon(appointment.isPaidByMobilePay()
                            ? transaction.paymentMethod != null
                            ? Icon.of(transaction.paymentMethod.getIcon().getDrawableId())
                            : Icon.of(R.drawable.icon_color_card_inactive)
                            : Icon.of(R.drawable.icon_color_card_inactive));
            // For mobile pay the view is visible unless the method's description resolves to
            // empty; a mobile-pay row with no method stays visible for the placeholder set below;
            // other payments hide it.
            appointmentTransaction.paymentMethodTextView.setVisibility(appointment.isPaidByMobilePay()
                                                                        ? transaction.paymentMethod != null
                                                                            ? TextUtils.isEmpty(
                                                                                transaction.paymentMethod.getDescription().getString(transaction.context))
                                                                                ? View.GONE
                                                                                : View.VISIBLE
                                                                            : View.VISIBLE
                                                                        : View.GONE);
            // Without a payment method a fixed placeholder string is shown; other payments get
            // null text so a recycled row drops its old method.
            appointmentTransaction.paymentMethodTextView.setText(appointment.isPaidByMobilePay()
                    ? transaction.paymentMethod != null ? transaction.paymentMethod.getDescription().getString(transaction.context) : "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022"
                    : null);

            // The action button depends on the view model subclass: barbers get refund or retry,
            // clients get update, and any other type hides it.
            if (appointment instanceof BarberAppointmentViewModel) {
                // Refund is checked first, so a processed transaction never shows retry.
                if (appointment.isTransactionProcessed()) {
                    appointmentTransaction.actionTextView.setText(
                            appointmentTransaction.getContext().getString(R.string.recycler_item_view_appointment_transaction_action_refund));
                    appointmentTransaction.actionTextView.setVisibility(View.VISIBLE);
                    appointmentTransaction.actionTextView.setOnClickListener(v -> listener.onRefundClicked());
                } else {
                    // The && short-circuits, so apiTransaction is read only for mobile pay; retry
                    // appears only when that status is FAILED, and otherwise the button is hidden.
                    if (appointment.isPaidByMobilePay() && transaction.apiTransaction.status
                            == Transaction.Status.FAILED) {
                        appointmentTransaction.actionTextView.setText(
                                appointmentTransaction.getContext().getString(R.string.recycler_item_view_appointment_transaction_action_retry));
                        appointmentTransaction.actionTextView.setVisibility(View.VISIBLE);
                        appointmentTransaction.actionTextView.setOnClickListener(v -> listener.onRetryClicked());
                    } else {
                        appointmentTransaction.actionTextView.setVisibility(View.GONE);
                    }
                }
            } else if (appointment instanceof ClientAppointmentViewModel) {
                appointmentTransaction.actionTextView.setText(
                        appointmentTransaction.getContext().getString(R.string.recycler_item_view_appointment_transaction_action_update));
                // Update is visible for mobile pay with status PENDING, AUTHORIZED or FAILED; any
                // other status, or a non-mobile payment, hides it.
                appointmentTransaction.actionTextView.setVisibility((appointment.isPaidByMobilePay()
                        && transaction.apiTransaction.status == Transaction.Status.PENDING) || (appointment.isPaidByMobilePay() && transaction.apiTransaction.status == Transaction.Status.AUTHORIZED) || (appointment.isPaidByMobilePay() && transaction.apiTransaction.status == Transaction.Status.FAILED)
                                                                                            ? View.VISIBLE
                                                                                            : View.GONE);
                // The handler is attached even when the view is GONE, where it receives no taps.
                appointmentTransaction.actionTextView.setOnClickListener(v -> listener.onUpdateClicked());
            } else {
                appointmentTransaction.actionTextView.setVisibility(View.GONE);
            }

            String name = appointment.getItemNames();
            String description = appointment.getItemDescriptions();

            // Amount and tip come from the API transaction, formatted as currency; null clears
            // them for other payments.
            appointmentTransaction.amountTextView.setText(
                    appointment.isPaidByMobilePay() ? PriceFormat.formatCurrency(transaction.apiTransaction.amount) : null);

            // Discount title and text share the hasPrice() check and show the item names and
            // descriptions read above.
            appointmentTransaction.discountTitleTextView.setVisibility(
                    appointment.hasPrice() ? View.VISIBLE : View.GONE);
            appointmentTransaction.discountTitleTextView.setText(name);

            appointmentTransaction.discountTextView.setVisibility(
                    appointment.hasPrice() ? View.VISIBLE : View.GONE);
            appointmentTransaction.discountTextView.setText(description);

            appointmentTransaction.tipTextView.setText(appointment.isPaidByMobilePay()
                    ? PriceFormat.formatCurrency(transaction.apiTransaction.tip) : null);

            appointmentTransaction.feeTitleTextView.setVisibility(
                    appointment.hasFee() ? View.VISIBLE : View.GONE);

            // With a secondary amount the title becomes the processing-fee label followed by that
            // amount in parentheses, e.g. a secondary amount X gives "label (X)"; otherwise it is
            // the bare label.
            if (appointment.getSecondaryAmount() != null) {
                appointmentTransaction.feeTitleTextView.setText((appointmentTransaction.getContext().getString(
                        R.string.recycler_item_view_appointment_transaction_processing_fee)) + " (" + appointment.getSecondaryAmount() + ")");
            } else {
                appointmentTransaction.feeTitleTextView.setText(
                        (appointmentTransaction.getContext().getString(
                                R.string.recycler_item_view_appointment_transaction_processing_fee)));

            }

            // Fee title and fee amount share the hasFee() check.
            appointmentTransaction.feeTextView.setVisibility(
                    appointment.hasFee() ? View.VISIBLE : View.GONE);
            appointmentTransaction.feeTextView.setText(appointment.getPrimaryAmount());
            // The fee amount is drawn in the negative colour in the barber's view and in the
            // tertiary text colour otherwise.
            appointmentTransaction.feeTextView.setTextColor(ContextCompat.getColor(appointmentTransaction.getContext(),
                    appointment.isBarberView() ? R.color.negative : R.color.text_tertiary));

            appointmentTransaction.totalTextView.setText(appointment.getNetAmountText());

            String statusText;
            // Only mobile pay gets a status label; an ordinal without a case maps to
            // status_unknown. For example, ordinal 3 picks status_failed. Other payments get null
            // text.
            if (appointment.isPaidByMobilePay()) {
                int statusLabelRes;
                // Ordinals follow the declaration order of Transaction.Status
                switch (transaction.apiTransaction.status.ordinal()) {
                    case 0:
                        statusLabelRes = R.string.status_pending;
                        break;
                    case 1:
                        statusLabelRes = R.string.status_authorized;
                        break;
                    case 2:
                        statusLabelRes = R.string.status_voided;
                        break;
                    case 3:
                        statusLabelRes = R.string.status_failed;
                        break;
                    case 4:
                        statusLabelRes = R.string.status_under_review;
                        break;
                    case 5:
                        statusLabelRes = R.string.status_processed;
                        break;
                    case 6:
                        statusLabelRes = R.string.status_refunded;
                        break;
                    case 7:
                        statusLabelRes = R.string.status_rejected;
                        break;
                    default:
                        statusLabelRes = R.string.status_unknown;
                        break;
                }
                // Resolved through the transaction's own context, not the row's.
                statusText = transaction.context.getString(statusLabelRes);
            } else {
                statusText = null;
            }
            appointmentTransaction.statusTextView.setText(statusText);
            // getPaymentColor() is passed to ContextCompat.getColor as a colour resource id for
            // the text, while the icon receives the same value unconverted.
            appointmentTransaction.statusTextView.setTextColor(ContextCompat.getColor(appointmentTransaction.getContext(),
                    appointment.getPaymentColor()));

            appointmentTransaction.statusIconImageView.setIconColor(appointment.getPaymentColor());

            String dateText = null;
            // Uses the same ordinal mapping as the label, so ordinal 5 reads processedAt.
            if (appointment.isPaidByMobilePay()) {
                Transaction.StatusUpdates statusUpdates = transaction.apiTransaction.statusUpdates;
                ZonedDateTime statusDate;
                // Picks the date at which the transaction reached its current status
                switch (transaction.apiTransaction.status.ordinal()) {
                    case 0:
                        statusDate = statusUpdates.pendingAt;
                        break;
                    case 1:
                        statusDate = statusUpdates.authorizedAt;
                        break;
                    case 2:
                        statusDate = statusUpdates.voidedAt;
                        break;
                    case 3:
                        statusDate = statusUpdates.failedAt;
                        break;
                    case 4:
                        statusDate = statusUpdates.underReviewAt;
                        break;
                    case 5:
                        statusDate = statusUpdates.processedAt;
                        break;
                    case 6:
                        statusDate = statusUpdates.refundedAt;
                        break;
                    case 7:
                        statusDate = statusUpdates.rejectedAt;
                        break;
                    default:
                        statusDate = null;
                        break;
                }
                // A missing timestamp or an unmatched ordinal leaves dateText null, which clears
                // the view. The pattern prints month and day without leading zeros, then a
                // two-digit year.
                if (statusDate != null) {
                    dateText = statusDate.format(DateTimeFormatter.ofPattern("M/d/yy"));
                }
            }
            appointmentTransaction.dateTextView.setText(dateText);

            // TextUtils.isEmpty treats null and "" alike, so the confirmation shows only for
            // mobile pay with a non-empty value.
            appointmentTransaction.confirmationTextView.setVisibility(TextUtils.isEmpty(
                    appointment.isPaidByMobilePay() ? transaction.apiTransaction.confirmation : null)
                                                                      ? View.GONE
                                                                      : View.VISIBLE);
            appointmentTransaction.confirmationTextView.setText(
                    appointment.isPaidByMobilePay() ? transaction.apiTransaction.confirmation : null);

            // Stored last so the status click handlers, which read the field at click time, target
            // this bind's listener.
            appointmentTransaction.setListener(listener);
        }

    }

}
