/*
 * Renders one deposit as a list row by filling the slots of ListItemContent: the formatted amount
 * as the headline, a destination line worded by deposit type, an optional fee line, a status label
 * colored by status, and a date line. Every value is read from the wrapped deposit or from the
 * entity's destination() and date() helpers, and the function keeps no state between compositions.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.deposits

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Deposit
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.DepositViewEntity
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat
import java.time.LocalDateTime

@Composable
fun depositListItem(deposit: DepositViewEntity) {
    ListItemContent(
        headlineContent = {
            H3Text(text = PriceFormat.formatCurrency(deposit.deposit.amount))
        },
        supportingContent = {
            var text : String?

            when (deposit.deposit.type) {
                // STANDARD and INSTANT wrap the destination in a type-specific string and pass an
                // empty string when there is no destination, so the label still shows. Any other
                // type shows the raw destination, which may be null.
                Deposit.Type.STANDARD -> {
                    text = stringResource(
                        id = R.string.list_item_deposit_destination_standard,
                        deposit.destination()?.value() ?: ""
                    )
                }
                Deposit.Type.INSTANT -> {
                    text = stringResource(
                        id = R.string.list_item_deposit_destination_instant,
                        deposit.destination()?.value() ?: ""
                    )
                }
                else -> text = deposit.destination()?.value()
            }

            SubtitleText(text = text, fontWeight = FontWeight.Normal)
        },
        // The fee line is only shown when a fee was charged
        keylineContent = if (deposit.deposit.fee != 0.0) {
            {
                // The fee uses the same currency formatter as the headline amount. Because the
                // check above is an exact comparison with 0.0, any nonzero fee, including a
                // negative one, gets this line.
                val text =
                    stringResource(id = R.string.list_item_deposit_fee, PriceFormat.formatCurrency(deposit.deposit.fee))
                SubtitleText(text = text, fontWeight = FontWeight.Normal)
            }
        } else null,
        secondaryContent = {
            val text = when (deposit.deposit.status) {
                // Any status not listed here falls back to the unknown label, and the color below
                // falls back to Color.Unspecified for the same statuses.
                Deposit.Status.PROCESSING -> StringResource(R.string.status_processing)
                Deposit.Status.SENDING -> StringResource(R.string.status_sending)
                Deposit.Status.SENT -> StringResource(R.string.status_sent)
                Deposit.Status.FAILED -> StringResource(R.string.status_failed)
                Deposit.Status.CANCELLED -> StringResource(R.string.status_cancelled)
                else -> StringResource(R.string.status_unknown)
            }.value()

            val color = when (deposit.deposit.status) {
                // PROCESSING and SENDING share the orange accent, and FAILED and CANCELLED share
                // the destructive color, so only the label tells these pairs apart.
                Deposit.Status.PROCESSING -> ThemeComposition.color.accent.orange
                Deposit.Status.SENDING -> ThemeComposition.color.accent.orange
                Deposit.Status.SENT -> ThemeComposition.color.positive
                Deposit.Status.FAILED -> ThemeComposition.color.destructive
                Deposit.Status.CANCELLED -> ThemeComposition.color.destructive
                else -> Color.Unspecified
            }

            H2Text(text = text, color = color, fontWeight = FontWeight.Normal)
        },
        supportingText = {
            var text : String?

            val expectedAt = deposit.deposit.expectedAt ?: deposit.deposit.createdAt
            text = if (expectedAt == null) {
                // When neither expectedAt nor createdAt is set, the plain date is shown.
                deposit.date()?.value()
            }
            else if (DateUtils.isToday(expectedAt.toLocalDateTime()) || expectedAt.toLocalDateTime().isAfter(
                    LocalDateTime.now()
                )) {
                // A date today or later gets the "expected" wording. For example, a deposit
                // expected tomorrow passes isAfter(now), and one expected earlier today passes
                // isToday. Because expectedAt falls back to createdAt, a deposit created today
                // with no expected date is also worded as expected.
                stringResource(
                    id = R.string.list_item_deposit_expected_date,
                    deposit.date()?.value() ?: ""
                )
            }
            else {
                deposit.date()?.value()
            }

            SubtitleText(text = text, fontWeight = FontWeight.Normal)
        }
    )
}
