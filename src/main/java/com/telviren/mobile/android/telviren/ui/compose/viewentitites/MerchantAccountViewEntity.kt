/*
 * Adapts a merchant account for display. Nested view entities for the person, company, debit card
 * and bank account are built once, at construction, and the account status is mapped to a theme
 * color and a label. The color must be read inside composition because it comes from
 * ThemeComposition, while the label is a plain resource that can be built anywhere.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

class MerchantAccountViewEntity(val merchantAccount: MerchantAccount) {

    /**
     * For COMPANY accounts the individual is the company's representative. For other types, or when
     * data is absent, it is null.
     */
    val individual: IndividualViewEntity? =
        when (merchantAccount.type) {
            MerchantAccount.Type.INDIVIDUAL -> merchantAccount.individual?.let {
                IndividualViewEntity(
                    it
                )
            }
            MerchantAccount.Type.COMPANY -> merchantAccount.company?.representative?.let {
                IndividualViewEntity(
                    it
                )
            }
            else -> null
        }
    /**
     * Only COMPANY accounts expose a company, so a non-company account that still carries company
     * data yields null here.
     */
    val company =
        if (merchantAccount.type == MerchantAccount.Type.COMPANY) merchantAccount.company?.let { CompanyViewEntity(it) } else null
    /**
     * The card and bank account are wrapped whatever the account type is, and each is null when
     * absent.
     */
    val card = merchantAccount.debitCard?.let { CardViewEntity(it) }
    val bankAccount = merchantAccount.bankAccount?.let { BankAccountViewEntity(it) }

    @Composable
    fun getStatusColor(): Color {
        // Only ACTIVE uses the positive color, and the four other listed statuses share orange.
        // Unlisted statuses get Color.Unspecified, which Compose treats as no color set.
        return when (merchantAccount.status) {
            MerchantAccount.Status.ACTIVE -> ThemeComposition.color.positive
            MerchantAccount.Status.VERIFYING -> ThemeComposition.color.accent.orange
            MerchantAccount.Status.VERIFICATION_FAILED -> ThemeComposition.color.accent.orange
            MerchantAccount.Status.SUSPENDED -> ThemeComposition.color.accent.orange
            MerchantAccount.Status.MISSING_INFORMATION -> ThemeComposition.color.accent.orange
            else -> Color.Unspecified
        }
    }

    /**
     * The same five statuses are mapped one to one to labels. Unlisted statuses return null, so
     * callers must handle a missing label.
     */
    fun getStatusDescription(): StringResource? {
        return when (merchantAccount.status) {
            MerchantAccount.Status.ACTIVE -> StringResource(R.string.status_active)
            MerchantAccount.Status.VERIFYING -> StringResource(R.string.status_verifying)
            MerchantAccount.Status.VERIFICATION_FAILED -> StringResource(R.string.status_verification_failed)
            MerchantAccount.Status.SUSPENDED -> StringResource(R.string.status_suspended)
            MerchantAccount.Status.MISSING_INFORMATION -> StringResource(R.string.status_missing_information)
            else -> null
        }
    }
}
