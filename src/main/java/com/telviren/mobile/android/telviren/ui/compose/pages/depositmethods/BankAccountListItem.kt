/*
 * Renders one bank account as a list row: the account name as the headline, the routing number
 * below it, the account number as an overline, and a coloured status label at the end. All values
 * come from the account wrapped in the BankAccountViewEntity, and string resources format the
 * numbers and name the status. The status text and its colour are chosen by two separate when
 * expressions over the same status, so a new status has to be added to both.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.depositmethods

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.BankAccount
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BankAccountViewEntity

@Composable
fun BankAccountListItem(bankAccount: BankAccountViewEntity) {

    // A missing routing or account number is passed to its format string as an empty string, so
    // those rows still render instead of failing on null.
    ListItemContent(
        headlineContent = {

            TitleText(
                text = bankAccount.account.name
            )
        },
        supportingContent = {

            SubtitleText(
                text = stringResource(
                    id = R.string.list_item_bank_account_routing_number,
                    bankAccount.account.routingNumber ?: ""
                )
            )
        },
        overline = {

            SubtitleText(
                text = stringResource(
                    id = R.string.list_item_bank_account_account_number,
                    bankAccount.account.accountNumber ?: ""
                )
            )
        },
        end = {

            val statusText = when (bankAccount.account.status) {
                // Only ACTIVE, VERIFYING and VERIFICATION_FAILED map to a string resource. Any
                // other status gives null, the let is skipped, and H2Text receives null text.
                BankAccount.Status.ACTIVE -> R.string.status_active
                BankAccount.Status.VERIFYING -> R.string.status_verifying
                BankAccount.Status.VERIFICATION_FAILED -> R.string.status_verification_failed
                else -> null
            }?.let { stringResource(id = it) }

            val statusColor = when (bankAccount.account.status) {
                // Any status outside these three gets Color.Unspecified, Compose's marker for no
                // explicit colour, which matches the null text chosen above.
                BankAccount.Status.ACTIVE -> ThemeComposition.color.positive
                BankAccount.Status.VERIFYING -> ThemeComposition.color.accent.orange
                BankAccount.Status.VERIFICATION_FAILED -> ThemeComposition.color.destructive
                else -> Color.Unspecified
            }

            H2Text(
                text = statusText,
                color = statusColor
            )
        }
    )
}
