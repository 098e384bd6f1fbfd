/*
 * Renders one bank account as a list row. The headline is the bank name, the supporting and
 * overline text are the routing and account numbers, and the footer is a colored status label. The
 * footer maps the status twice, once to a string resource and once to a theme color, so both
 * `when` blocks must list the same statuses to stay in step.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods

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
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BankAccountViewEntity

@Composable
internal fun BankAccountListItem(bankAccount: BankAccountViewEntity) {
    // A null routing or account number becomes an empty string through `orEmpty`, so its formatted
    // label still renders, with an empty value.
    ListItemContent(
        headlineContent = {
            TitleText(text = bankAccount.bankAccount.bankName)
        },
        supportingContent = {
            SubtitleText(text = stringResource(R.string.module_deposit_methods_list_item_bank_account_routing_number, bankAccount.bankAccount.routingNumber.orEmpty()))
        },
        overlineContent = {
            SubtitleText(text = stringResource(R.string.module_deposit_methods_list_item_bank_account_account_number, bankAccount.bankAccount.accountNumber.orEmpty()))
        },
        footerContent = {
            val statusText: StringResource? = when (bankAccount.bankAccount.status) {
                // Any status other than these three gives no resource, so `statusString` is null
                // and `H2Text` receives null text.
                BankAccount.Status.ACTIVE -> StringResource(resId = R.string.status_active)
                BankAccount.Status.VERIFYING -> StringResource(resId = R.string.status_verifying)
                BankAccount.Status.VERIFICATION_FAILED -> StringResource(resId = R.string.status_verification_failed)
                else -> null
            }
            val statusString = statusText?.getComposableString()
            val statusTextColor: Color = when (bankAccount.bankAccount.status) {
                // Each color matches the label above, so VERIFYING shows "verifying" in the orange
                // accent. Any other status passes `Color.Unspecified`.
                BankAccount.Status.ACTIVE -> ThemeComposition.color.positive
                BankAccount.Status.VERIFYING -> ThemeComposition.color.accent.orange
                BankAccount.Status.VERIFICATION_FAILED -> ThemeComposition.color.destructive
                else -> Color.Unspecified
            }
            H2Text(text = statusString, color = statusTextColor)
        },
    )
}
