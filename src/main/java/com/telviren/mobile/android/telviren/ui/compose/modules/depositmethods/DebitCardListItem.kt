/*
 * Renders a debit card as a list row, with its brand icon at medium icon size leading a masked
 * card number.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods

import androidx.compose.runtime.Composable
import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.CardViewEntity

@Composable
internal fun DebitCardListItem(debitCard: CardViewEntity) {
    // The headline is twelve bullet characters, a space and the card's last four digits. For
    // example, `last4` "1234" shows twelve dots and then 1234.
    ListItemContent(
        leadingContent = {
            IconImage(
                debitCard.getBrandIcon(),
                size = ThemeComposition.sizing.icons.m
            )
        },
        headlineContent = {
            TitleText(text = "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022 ${debitCard.card.last4}")
        },
    )
}
