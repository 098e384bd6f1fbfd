/*
 * Renders one transaction as a list row by filling the slots of ListItemContent from the wrapped
 * model in TransactionViewEntity. The headline shows the formatted total. The supporting line
 * shows the revenue after the fee, and the caption shows the confirmation value. The secondary
 * slot shows a status label and colour, and the tertiary slot shows the date of the matching
 * status update. The three status mappings are separate when expressions, so a new
 * Transaction.Status value has to be added to each of them, or it falls to their else branches.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.transactions

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.TransactionViewEntity
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

@Composable
fun TransactionListItem(transaction: TransactionViewEntity) {
    // Every slot reads from transaction.transaction. The revenue line multiplies the amount by the
    // share left after the fee. For example, amount 100 with feeRate 0.05 gives (1 - 0.05) * 100 =
    // 95, which is then formatted as currency, while the headline shows total unchanged.
    ListItemContent(
        headlineContent = {
            H3Text(text = PriceFormat.formatCurrency(transaction.transaction.total))
        },
        supportingContent = {
            val model = transaction.transaction
            SubtitleText(
                text = stringResource(
                    R.string.list_item_transaction_revenue,
                    // Revenue is the amount left after the fee share is taken off
                    PriceFormat.formatCurrency((1 - model.feeRate) * model.amount)
                ),
                fontWeight = FontWeight.Medium
            )
        },
        caption = {
            SubtitleText(
                text = stringResource(
                    R.string.list_item_transaction_confirmation,
                    transaction.transaction.confirmation
                ),
                fontWeight = FontWeight.Medium
            )
        },
        secondaryContent = {
            val status = transaction.transaction.status
            val statusText = when (status) {
                // Each known status maps to its own string, and any other value takes the
                // unknown-status string. The chosen StringResource is resolved to text before
                // H2Text receives it.
                Transaction.Status.PENDING -> StringResource(R.string.status_pending)
                Transaction.Status.AUTHORIZED -> StringResource(R.string.status_authorized)
                Transaction.Status.VOIDED -> StringResource(R.string.status_voided)
                Transaction.Status.FAILED -> StringResource(R.string.status_failed)
                Transaction.Status.UNDER_REVIEW -> StringResource(R.string.status_under_review)
                Transaction.Status.PROCESSED -> StringResource(R.string.status_processed)
                Transaction.Status.REFUNDED -> StringResource(R.string.status_refunded)
                Transaction.Status.REJECTED -> StringResource(R.string.status_rejected)
                else -> StringResource(R.string.status_unknown)
            }.resolve()
            val statusColor = when (status) {
                // Pending, authorized and voided use the secondary text colour, and failed and
                // rejected use the destructive colour. Processed uses the positive colour, under
                // review uses orange and refunded uses blue. Any unmatched status gets
                // Color.Unspecified.
                Transaction.Status.PENDING -> ThemeComposition.color.text.secondary
                Transaction.Status.AUTHORIZED -> ThemeComposition.color.text.secondary
                Transaction.Status.VOIDED -> ThemeComposition.color.text.secondary
                Transaction.Status.FAILED -> ThemeComposition.color.destructive
                Transaction.Status.UNDER_REVIEW -> ThemeComposition.color.accent.orange
                Transaction.Status.PROCESSED -> ThemeComposition.color.positive
                Transaction.Status.REFUNDED -> ThemeComposition.color.accent.blue
                Transaction.Status.REJECTED -> ThemeComposition.color.destructive
                else -> Color.Unspecified
            }
            H2Text(
                text = statusText,
                color = statusColor,
                fontWeight = FontWeight.Medium
            )
        },
        tertiaryContent = {
            val model = transaction.transaction
            val formatter = TransactionViewEntity.dateFormatter
            val updates = model.statusUpdates
            // Date of the update that moved the transaction into its current status
            val statusDate = when (model.status) {
                // Each status reads its own timestamp from statusUpdates. If that update is null,
                // or the status is unmatched, statusDate is null and SubtitleText is given null
                // text. A PROCESSED transaction with processed set shows that date in the
                // dateFormatter pattern.
                Transaction.Status.PENDING -> updates.pending?.format(formatter)
                Transaction.Status.AUTHORIZED -> updates.authorized?.format(formatter)
                Transaction.Status.VOIDED -> updates.voided?.format(formatter)
                Transaction.Status.FAILED -> updates.failed?.format(formatter)
                Transaction.Status.UNDER_REVIEW -> updates.underReview?.format(formatter)
                Transaction.Status.PROCESSED -> updates.processed?.format(formatter)
                Transaction.Status.REFUNDED -> updates.refunded?.format(formatter)
                Transaction.Status.REJECTED -> updates.rejected?.format(formatter)
                else -> null
            }
            SubtitleText(
                text = statusDate,
                fontWeight = FontWeight.Medium
            )
        }
    )
}
