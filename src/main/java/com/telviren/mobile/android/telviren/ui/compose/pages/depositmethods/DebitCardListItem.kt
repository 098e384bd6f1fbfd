/*
 * Renders one debit card as a list row, with a brand logo at the start and the masked card number
 * as the headline. The logo is chosen from the card's brand and drawn at the theme's medium icon
 * size.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.depositmethods

import androidx.compose.runtime.Composable
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Card
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.CardViewEntity

@Composable
fun DebitCardListItem(debitCard: CardViewEntity) {

    ListItemContent(
        start = {

            val iconResource = when (debitCard.card.brand) {
                // Each of these six brands maps to its own coloured drawable. Any other brand
                // value falls back to the generic icon_color_card_active drawable, so the start
                // slot always has an icon to show.
                Card.Brand.AMEX -> IconResource(R.drawable.icon_color_card_amex)
                Card.Brand.DINERS -> IconResource(R.drawable.icon_color_card_diners)
                Card.Brand.DISCOVER -> IconResource(R.drawable.icon_color_card_discover)
                Card.Brand.JCB -> IconResource(R.drawable.icon_color_card_jcb)
                Card.Brand.MASTERCARD -> IconResource(R.drawable.icon_color_card_mastercard)
                Card.Brand.VISA -> IconResource(R.drawable.icon_color_card_visa)
                else -> IconResource(R.drawable.icon_color_card_active)
            }

            IconImage(
                iconResource = iconResource,
                size = ThemeComposition.sizing.icons.m
            )
        },
        headlineContent = {

            // Masked card number showing only the last four digits
            TitleText(text = "•••••••••••• ${debitCard.card.lastFour}")
        }
    )
}
