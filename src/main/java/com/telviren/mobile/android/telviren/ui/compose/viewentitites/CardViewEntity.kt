/*
 * Maps a card's brand to a localized name and a colored brand icon for display. Both methods read
 * only card.brand and fall back to a default for any brand they do not list, so neither returns
 * null.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Card
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

class CardViewEntity(val card: Card) {

    /**
     * Seven brands have their own name string, and every other brand value falls through to else.
     */
    fun getBrandLabel(): StringResource {
        return when (card.brand) {
            Card.Brand.AMEX -> StringResource(R.string.card_brand_amex)
            Card.Brand.JCB -> StringResource(R.string.card_brand_jcb)
            Card.Brand.DINERS -> StringResource(R.string.card_brand_diners)
            Card.Brand.VISA -> StringResource(R.string.card_brand_visa)
            Card.Brand.MASTERCARD -> StringResource(R.string.card_brand_mastercard)
            Card.Brand.DISCOVER -> StringResource(R.string.card_brand_discover)
            Card.Brand.UNIONPAY -> StringResource(R.string.card_brand_unionpay)
            else -> StringResource("")
        }
    }

    /**
     * Six brands are listed here. UNIONPAY has a label in getBrandLabel but no case here, so it
     * gets the generic active-card icon along with every other unlisted brand.
     */
    fun getBrandIcon(): IconResource {
        return when (card.brand) {
            Card.Brand.AMEX -> IconResource(R.drawable.icon_color_card_amex, true)
            Card.Brand.JCB -> IconResource(R.drawable.icon_color_card_jcb, true)
            Card.Brand.DINERS -> IconResource(R.drawable.icon_color_card_diners, true)
            Card.Brand.VISA -> IconResource(R.drawable.icon_color_card_visa, true)
            Card.Brand.MASTERCARD -> IconResource(R.drawable.icon_color_card_mastercard, true)
            Card.Brand.DISCOVER -> IconResource(R.drawable.icon_color_card_discover, true)
            else -> IconResource(R.drawable.icon_color_card_active, true)
        }
    }
}
