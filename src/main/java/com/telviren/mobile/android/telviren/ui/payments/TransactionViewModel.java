/*
 * Prepares one Transaction for display by choosing a payment method to show and, from the status,
 * a color resource, a formatted date and a label. All three status methods switch on the status's
 * ordinal. Ordinal 0 yields the pending label, the pending date and silver. Reordering the status
 * constants shifts every mapping at once.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.api.models.Transaction;

import org.threeten.bp.format.DateTimeFormatter;

public class TransactionViewModel {

    /**
     * Used only to resolve the status label strings.
     */
    public final Context context;

    public final Transaction transaction;

    /**
     * Null when the transaction has neither a payment method nor any attempts.
     */
    public final PaymentMethodViewModel paymentMethodViewModel;

    public TransactionViewModel(final Context context, final Transaction transaction) {
        this.context = context;
        this.transaction = transaction;
        // The transaction's own method wins; otherwise the last attempt supplies it, for example
        // index 2 of three attempts. attempts must be non-null because isEmpty is called on it.
        PaymentMethod paymentMethod = transaction.paymentMethod;
        if (paymentMethod != null) {
            paymentMethodViewModel = new PaymentMethodViewModel(paymentMethod);
        } else if (!transaction.attempts.isEmpty()) {
            // Fall back to the payment method of the latest attempt
            paymentMethodViewModel = new PaymentMethodViewModel(
                    ((Transaction.Attempt) transaction.attempts.get(transaction.attempts.size() - 1))
                            .paymentMethod
            );
        } else {
            paymentMethodViewModel = null;
        }
    }

    /**
     * Ordinals 0 to 2 share silver, 3 is red, 4 yellow, 5 green and 6 blue, and any other ordinal
     * returns transparent. The result is a color resource id, not a color value. A null status
     * fails at ordinal().
     */
    public int getStatusColor() {
        switch (transaction.status.ordinal()) {
            case 0:
                return R.color.accent_silver;
            case 1:
                return R.color.accent_silver;
            case 2:
                return R.color.accent_silver;
            case 3:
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
     * Picks the date field that matches the status and formats it as M/d/yy, so month and day are
     * unpadded and the year has two digits. Returns null when that date is unset or the ordinal is
     * unknown. statusDates itself must be non-null.
     */
    public String getDisplayDate() {
        switch (transaction.status.ordinal()) {
            case 0:
                if (transaction.statusDates.pendingDate != null) {
                    return transaction.statusDates.pendingDate
                            .format(DateTimeFormatter.ofPattern("M/d/yy"));
                }
                return null;
            case 1:
                if (transaction.statusDates.authorizedDate != null) {
                    return transaction.statusDates.authorizedDate
                            .format(DateTimeFormatter.ofPattern("M/d/yy"));
                }
                return null;
            case 2:
                if (transaction.statusDates.voidedDate != null) {
                    return transaction.statusDates.voidedDate
                            .format(DateTimeFormatter.ofPattern("M/d/yy"));
                }
                return null;
            case 3:
                if (transaction.statusDates.failedDate != null) {
                    return transaction.statusDates.failedDate
                            .format(DateTimeFormatter.ofPattern("M/d/yy"));
                }
                return null;
            case 4:
                if (transaction.statusDates.underReviewDate != null) {
                    return transaction.statusDates.underReviewDate
                            .format(DateTimeFormatter.ofPattern("M/d/yy"));
                }
                return null;
            case 5:
                if (transaction.statusDates.processedDate != null) {
                    return transaction.statusDates.processedDate
                            .format(DateTimeFormatter.ofPattern("M/d/yy"));
                }
                return null;
            case 6:
                if (transaction.statusDates.refundedDate != null) {
                    return transaction.statusDates.refundedDate
                            .format(DateTimeFormatter.ofPattern("M/d/yy"));
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Labels follow the same ordinal order as the colors and dates. An unknown ordinal gets the
     * unknown label rather than null.
     */
    public String getStatusText() {
        switch (transaction.status.ordinal()) {
            case 0:
                return context.getString(R.string.status_pending);
            case 1:
                return context.getString(R.string.status_authorized);
            case 2:
                return context.getString(R.string.status_voided);
            case 3:
                return context.getString(R.string.status_failed);
            case 4:
                return context.getString(R.string.status_under_review);
            case 5:
                return context.getString(R.string.status_processed);
            case 6:
                return context.getString(R.string.status_refunded);
            default:
                return context.getString(R.string.status_unknown);
        }
    }

}
