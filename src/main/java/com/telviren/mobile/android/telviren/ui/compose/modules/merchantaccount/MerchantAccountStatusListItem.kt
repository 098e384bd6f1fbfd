/*
 * Shows a merchant account's status as a list row. The headline text and color come from the view
 * entity's own status description and status color. The supporting line is a longer explanation
 * picked from string resources by the account's status.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.MerchantAccountViewEntity

@Composable
fun MerchantAccountStatusListItem(
    entity: MerchantAccountViewEntity?
) {

    // If the entity is null, the headline gets null text and Color.Unspecified, so any default
    // coloring is left to H2Text.
    ListItemContent(
        headlineContent = {
            H2Text(
                text = entity?.getStatusDescription()?.getComposableString(),
                color = entity?.getStatusColor() ?: Color.Unspecified
            )
        },
        supportingContent = {
            SubtitleText(
                text = when (entity?.merchantAccount?.status) {
                    // Each of the five listed statuses maps to its own description; for example,
                    // SUSPENDED gives the suspended description. A null entity, account or status,
                    // or any status not listed here, falls to else. That gives null text, and no
                    // string is looked up.
                    MerchantAccount.Status.ACTIVE ->
                        StringResource(R.string.view_entity_merchant_account_status_description_active)
                    MerchantAccount.Status.MISSING_INFORMATION ->
                        StringResource(R.string.view_entity_merchant_account_status_description_missing_information)
                    MerchantAccount.Status.SUSPENDED ->
                        StringResource(R.string.view_entity_merchant_account_status_description_suspended)
                    MerchantAccount.Status.VERIFICATION_FAILED ->
                        StringResource(R.string.view_entity_merchant_account_status_description_verification_failed)
                    MerchantAccount.Status.VERIFYING ->
                        StringResource(R.string.view_entity_merchant_account_status_description_verifying)
                    else -> null
                }?.getComposableString()
            )
        }
    )
}
