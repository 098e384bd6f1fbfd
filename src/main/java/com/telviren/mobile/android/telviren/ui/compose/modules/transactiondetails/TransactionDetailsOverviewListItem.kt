/*
 * Renders the transaction's customer as a transparent list row: a profile picture of size 60 next
 * to the customer's name in H3 size, spaced by the theme's medium spacing and centred vertically.
 * With no customer, both children fall back to empty strings, but TransactionDetailsView adds this
 * row only when a customer is present.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.telviren.mobile.android.telviren.ui.compose.components.images.ProfilePictureImage
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.TransactionViewEntity

@Composable
fun TransactionDetailsOverviewListItem(transaction: TransactionViewEntity) {

    ListItemContent(
        headlineContent = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.m),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Read once so both children share the same nullable customer; each field falls
                // back to an empty string rather than hiding a child.
                val customer = transaction.transaction.customer

                ProfilePictureImage(
                    profilePictureUrl = customer?.profilePictureUrl ?: "",
                    name = customer?.name ?: "",
                    size = 60f,
                    color = ThemeComposition.color.primary,
                )
                H3Text(
                    text = customer?.name ?: "",
                    fontSize = ThemeComposition.typography.textStyles.h3.fontSize,
                )
            }
        },
        containerColor = Color.Transparent,
    )
}
