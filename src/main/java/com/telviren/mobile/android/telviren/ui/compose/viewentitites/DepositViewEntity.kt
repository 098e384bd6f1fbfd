/*
 * Formats a deposit for display as a short date and a destination line, and both destination kinds
 * share one format string. getDestinationDescription is composable because it resolves a card
 * brand name with getComposableString, so it can only be called during composition.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import androidx.compose.runtime.Composable
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Deposit
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import java.time.format.DateTimeFormatter

class DepositViewEntity(val deposit: Deposit) {

    fun getFormattedDate(): StringResource? {
        // Prefers the expected arrival date and falls back to the creation date, so the result is
        // null only when both are absent.
        val date = deposit.expectedArrivalDate ?: deposit.createdAt
        // The M/d/yy pattern drops leading zeros and keeps two year digits; for example, month 3,
        // day 5 prints as 3/5 followed by the last two digits of the year.
        return date?.format(DateTimeFormatter.ofPattern("M/d/yy"))?.let { StringResource(it) }
    }

    @Composable
    fun getDestinationDescription(): StringResource? {
        // The destination is smart-cast once. A null destination or any other type falls to else
        // and yields null.
        return when (val destination = deposit.destination) {
            is Deposit.Destination.BankAccount -> {
                BankAccountViewEntity(destination.bankAccount)
                // A missing bank name becomes empty text, and a missing account number shows four
                // bullets in place of the last four digits.
                StringResource(
                    R.string.view_entity_deposit_destination,
                    destination.bankAccount.bankName ?: "",
                    destination.bankAccount.accountNumber?.takeLast(4) ?: "••••"
                )
            }
            is Deposit.Destination.DebitCard -> {
                val cardViewEntity = CardViewEntity(destination.card)
                // The card branch uses the same format string, but the brand label is turned into
                // text first so that both branches pass plain strings as arguments.
                StringResource(
                    R.string.view_entity_deposit_destination,
                    cardViewEntity.getBrandLabel().getComposableString(),
                    destination.card.last4
                )
            }
            else -> null
        }
    }
}
