/*
 * Renders one deposit row by filling the content slots of ListItemContent from a
 * DepositViewEntity: the formatted amount as headline, the destination as supporting text, an
 * optional fee overline, a coloured status label and a date line. Each slot is a composable lambda
 * that reads the wrapped deposit and the view entity's own formatting helpers, so the row keeps no
 * state of its own.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.deposits

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Deposit
import com.telviren.mobile.android.telviren.api.models.Deposit.Status.CANCELLED
import com.telviren.mobile.android.telviren.api.models.Deposit.Status.FAILED
import com.telviren.mobile.android.telviren.api.models.Deposit.Status.PROCESSING
import com.telviren.mobile.android.telviren.api.models.Deposit.Status.SENDING
import com.telviren.mobile.android.telviren.api.models.Deposit.Status.SENT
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
fun DepositListItem(deposit: DepositViewEntity) {
    // The headline, supporting, tertiary and quaternary lambdas are passed on every call, while
    // the overline lambda is passed only conditionally.
    ListItemContent(
        headlineContent = { H3Text(text = PriceFormat.formatCurrency(deposit.deposit.amount)) },
        supportingContent = {
            val destinationDescription = when (deposit.deposit.type) {
                // A null destination description becomes an empty string inside the STANDARD and
                // INSTANT format strings, so the wrapper text still shows; any other type passes
                // the description as is, which may be null.
                Deposit.Type.STANDARD -> stringResource(
                    id = R.string.module_deposit_methods_list_item_deposit_destination_standard,
                    deposit.getDestinationDescription()?.getComposableString().orEmpty()
                )
                Deposit.Type.INSTANT -> stringResource(
                    id = R.string.module_deposit_methods_list_item_deposit_destination_instant,
                    deposit.getDestinationDescription()?.getComposableString().orEmpty()
                )
                else -> deposit.getDestinationDescription()?.getComposableString()
            }

            SubtitleText(
                text = destinationDescription,
                fontSize = ThemeComposition.sizing.text.s
            )
        },
        // The fee line is only shown when a fee was charged
        overlineContent = if (deposit.deposit.fee != 0.0) ({
            // Fee is compared with exactly 0.0, so any non-zero value, including a negative one or
            // a tiny remainder such as 0.0001, still produces this line.
            SubtitleText(
                text = stringResource(
                    id = R.string.module_deposit_methods_list_item_deposit_fee,
                    PriceFormat.formatCurrency(deposit.deposit.fee)
                ),
                fontSize = ThemeComposition.sizing.text.s
            )
        }) else null,
        tertiaryContent = {
            val status = when (deposit.deposit.status) {
                // Each listed status maps to its own string resource, and any other status falls
                // back to status_unknown; the colour below is chosen from the same cases.
                PROCESSING -> StringResource(R.string.status_processing).getComposableString()
                SENDING -> StringResource(R.string.status_sending).getComposableString()
                SENT -> StringResource(R.string.status_sent).getComposableString()
                FAILED -> StringResource(R.string.status_failed).getComposableString()
                CANCELLED -> StringResource(R.string.status_cancelled).getComposableString()
                else -> StringResource(R.string.status_unknown).getComposableString()
            }

            val color = when (deposit.deposit.status) {
                // PROCESSING and SENDING share the orange accent, SENT uses positive, and FAILED
                // and CANCELLED use destructive; for example a SENDING deposit shows the sending
                // label in orange, while an unlisted status keeps Color.Unspecified.
                PROCESSING, SENDING -> ThemeComposition.color.accent.orange
                SENT -> ThemeComposition.color.positive
                FAILED, CANCELLED -> ThemeComposition.color.destructive
                else -> Color.Unspecified
            }

            H2Text(
                text = status,
                color = color,
                fontSize = ThemeComposition.sizing.text.s
            )
        },
        quaternaryContent = {
            val date = deposit.deposit.expectedArrivalDate ?: deposit.deposit.createdAt

            // Dates from today onwards are described as the expected arrival date
            val dateDescription = if (
                date != null && (DateUtils.isDateTimeToday(date.toLocalDateTime()) ||
                    date.toLocalDateTime().isAfter(LocalDateTime.now()))
            ) {
                // The check uses expectedArrivalDate when present and createdAt otherwise, but the
                // shown text comes from getFormattedDate on the view entity; the today check lets
                // a time earlier on the current day through, such as 08:00 seen at 14:00, which
                // isAfter(now) alone would reject.
                stringResource(
                    id = R.string.module_deposit_methods_list_item_deposit_expected_date,
                    deposit.getFormattedDate()?.getComposableString().orEmpty()
                )
            } else {
                // Reached for past dates and when both expectedArrivalDate and createdAt are null;
                // the formatted date, which may be null, is then shown without the expected-date
                // wrapper.
                deposit.getFormattedDate()?.getComposableString()
            }

            SubtitleText(
                text = dateDescription,
                fontSize = ThemeComposition.sizing.text.s
            )
        }
    )
}
