/*
 * Renders one list row for a merchant account view entity: the primary slot shows the entity's
 * resolved title in its color, and the secondary slot shows a status description chosen from the
 * account's status. A null entity still produces the row, with no title text, an unspecified color
 * and no subtitle.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.merchantaccount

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
fun merchantAccountStatusListItem(entity: MerchantAccountViewEntity?) {
    ListItemContent(primary = {
        H2Text(
            text = entity?.titleResource()?.resolve(),
            color = entity?.color() ?: Color.Unspecified
        )
    }, secondary = {
        SubtitleText(
            text = when (entity?.merchantAccount?.status) {
                // Each of the five listed statuses maps to its own description string. A null
                // entity, a null account, a null status or any other status falls to the else
                // branch and leaves the subtitle text null.
                MerchantAccount.Status.ACTIVE -> StringResource(R.string.view_entity_merchant_account_status_description_active).resolve()
                MerchantAccount.Status.MISSING_INFORMATION -> StringResource(R.string.view_entity_merchant_account_status_description_missing_information).resolve()
                MerchantAccount.Status.SUSPENDED -> StringResource(R.string.view_entity_merchant_account_status_description_suspended).resolve()
                MerchantAccount.Status.VERIFICATION_FAILED -> StringResource(R.string.view_entity_merchant_account_status_description_verification_failed).resolve()
                MerchantAccount.Status.VERIFYING -> StringResource(R.string.view_entity_merchant_account_status_description_verifying).resolve()
                else -> null
            }
        )
    })
}
