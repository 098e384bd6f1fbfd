/*
 * Renders one row of a booth rental list for a shop's barber: avatar and name as the leading
 * content and headline, a chevron at the end, and taps on the whole row forwarded to the caller's
 * onClick. The supporting line switches between a formatted rental amount with its payment
 * frequency and a set-up prompt drawn in the theme's primary color.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.images.ProfilePictureImage
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

/**
 * Holds no state of its own: everything shown is read from shopBarberRelation on each
 * recomposition, and the only interaction is the onClick callback passed straight to
 * ListItemContent.
 */
@Composable
fun BarberBoothRentalListItem(shopBarberRelation: ShopBarberRelationViewEntity, onClick: () -> Unit) {
    ListItemContent(
        leadingContent = {
            ProfilePictureImage(
                profilePictureUrl = shopBarberRelation.getUserEmail(),
                name = shopBarberRelation.getUserName(),
                size = 40f
            )
        },
        headlineContent = {
            H3Text(
                text = shopBarberRelation.getUserName(),
                fontSize = ThemeComposition.typography.textStyles.h3.fontSize
            )
        },
        supportingContent = {
            // A configured booth rental shows its price and payment frequency, otherwise a set-up prompt
            shopBarberRelation.shopBarberRelation.boothRental?.takeIf { it.amount > 0 }?.let {
                // Joins the currency-formatted amount, read through
                // boothRental.boothRental.amount, and the localized frequency description with a
                // single space; the frequency's string resource is resolved during composition by
                // getComposableString.
                SubtitleText(
                    text = "${shopBarberRelation.boothRental?.let {
                        PriceFormat.formatCurrency(
                            it.boothRental.amount
                        )
                    }} ${shopBarberRelation.boothRental?.paymentFrequency?.value?.getDescriptionResource()?.getComposableString()}",
                    fontSize = ThemeComposition.typography.textStyles.subtitle.fontSize
                )
            } ?: run {
                // Reached when the relation has no booth rental or its amount is not positive; for
                // example, an amount of 0 shows this set-up prompt instead of a price.
                TitleText(
                    text = stringResource(R.string.module_booth_rental_list_item_set_up_now),
                    color = ThemeComposition.color.primary,
                    fontSize = ThemeComposition.typography.textStyles.title.fontSize
                )
            }
        },
        secondaryContent = {
            IconImage(
                icon = IconResource(R.drawable.icon_line_chevron_right, false),
                size = ThemeComposition.sizing.icons.l
            )
         },
        onClick = onClick
    )
}
