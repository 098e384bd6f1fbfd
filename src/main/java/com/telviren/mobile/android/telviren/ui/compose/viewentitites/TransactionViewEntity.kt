/*
 * Turns a Transaction's status into display values: a theme color, the date recorded for that
 * status, and a string resource label. All three methods switch on the same status. getStatusDate
 * reads the matching timestamp from statusUpdates and formats it with the shared formatter.
 * getStatusColor reads theme colors, so it can only run inside composition.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class TransactionViewEntity(val transaction: Transaction) {

    companion object {
        /**
         * Month and day without leading zeros, followed by a two-digit year. It is shared by every
         * instance.
         */
        val DATE_FORMATTER = DateTimeFormatter.ofPattern("M/d/yy")
    }

    /**
     * Built once when the entity is created, and null when the transaction has no payment method.
     */
    val paymentMethodViewEntity: PaymentMethodViewEntity? =
        transaction.paymentMethod?.let(::PaymentMethodViewEntity)

    @Composable
    fun getStatusColor(): Color = when (transaction.status) {
        Transaction.Status.AUTHORIZED -> ThemeComposition.color.accent.orange
        // Failed and rejected share the destructive color, while authorized, pending, voided and
        // under review all fall on orange.
        Transaction.Status.FAILED, Transaction.Status.REJECTED -> ThemeComposition.color.destructive
        Transaction.Status.PENDING, Transaction.Status.VOIDED -> ThemeComposition.color.accent.orange
        Transaction.Status.PROCESSED -> ThemeComposition.color.positive
        Transaction.Status.REFUNDED -> ThemeComposition.color.accent.blue
        Transaction.Status.UNDER_REVIEW -> ThemeComposition.color.accent.orange
        else -> Color.Unspecified
    }

    fun getStatusDate(): String? {
        // Only the timestamp for the current status is used. A processed transaction shows
        // processedAt even if pendingAt was also recorded.
        val date: ZonedDateTime? = when (transaction.status) {
            Transaction.Status.AUTHORIZED -> transaction.statusUpdates.authorizedAt
            Transaction.Status.FAILED -> transaction.statusUpdates.failedAt
            Transaction.Status.PENDING -> transaction.statusUpdates.pendingAt
            Transaction.Status.PROCESSED -> transaction.statusUpdates.processedAt
            Transaction.Status.REFUNDED -> transaction.statusUpdates.refundedAt
            Transaction.Status.REJECTED -> transaction.statusUpdates.rejectedAt
            Transaction.Status.UNDER_REVIEW -> transaction.statusUpdates.underReviewAt
            Transaction.Status.VOIDED -> transaction.statusUpdates.voidedAt
            else -> null
        }
        // Null when the status is not listed or its timestamp was never recorded, so callers get
        // no date string in those cases.
        return date?.format(DATE_FORMATTER)
    }

    /**
     * Any status not listed falls back to the unknown label, so a resource is always returned.
     */
    fun getStatusResource(): StringResource = when (transaction.status) {
        Transaction.Status.AUTHORIZED -> StringResource(R.string.status_authorized)
        Transaction.Status.FAILED -> StringResource(R.string.status_failed)
        Transaction.Status.PENDING -> StringResource(R.string.status_pending)
        Transaction.Status.PROCESSED -> StringResource(R.string.status_processed)
        Transaction.Status.REFUNDED -> StringResource(R.string.status_refunded)
        Transaction.Status.REJECTED -> StringResource(R.string.status_rejected)
        Transaction.Status.UNDER_REVIEW -> StringResource(R.string.status_under_review)
        Transaction.Status.VOIDED -> StringResource(R.string.status_voided)
        else -> StringResource(R.string.status_unknown)
    }
}
