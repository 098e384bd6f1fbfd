/*
 * Shows a horizontal strip of balance figures for the payment processing menu. The available
 * amount is always shown, and falls back to "--" while the entity is null. Processing and owed
 * amounts each add a divider and a column only when their values call for it. Every column takes
 * an equal weight, so the row splits its width evenly among one, two or three columns.
 * BalanceViewItem draws one column as an amount over a title, both in the same color.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.paymentprocessingmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.dividers.VerticalDivider
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BalanceViewEntity
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

@Composable
fun BalanceView(
    entity: BalanceViewEntity?
) {
    // Min intrinsic height gives the row a height taken from its content. Any child that fills the
    // row's height then matches the tallest column instead of growing without limit.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(ThemeComposition.spacing.m),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 with fill = true gives each present column the same share of width. With only
        // this column shown, it takes the whole row.
        Box(
            modifier = Modifier.weight(1.0f, fill = true),
            contentAlignment = Alignment.Center
        ) {
            // A null entity means there is no balance yet. The placeholder keeps the column's
            // layout stable instead of hiding it.
            val availableBalance = entity?.let { PriceFormat.formatCurrency(it.balance.available) } ?: "--"
            val availableBalanceTitle =
                stringResource(R.string.page_payment_processing_menu_balance_available)
            BalanceViewItem(
                amount = availableBalance,
                title = availableBalanceTitle,
                color = ThemeComposition.color.positive
            )
        }

        // Processing and owed amounts only get a column when there is something to show
        if (entity != null && entity.balance.processing > 0.0) {
            // Each divider sits in front of its own column. A lone available column therefore has
            // no divider, and there is never a trailing divider at the end.
            VerticalDivider()
            Box(
                modifier = Modifier.weight(1.0f, fill = true),
                contentAlignment = Alignment.Center
            ) {
                val processing = PriceFormat.formatCurrency(entity.balance.processing)
                val processingTitle =
                    stringResource(R.string.page_payment_processing_menu_balance_processing)
                BalanceViewItem(
                    amount = processing,
                    title = processingTitle,
                    color = ThemeComposition.color.accent.orange
                )
            }
        }

        // Unlike processing, which needs a value above zero, owed shows for any non-zero value.
        // For example, owed = -5.0 shows a column, while processing = -5.0 does not.
        if (entity != null && entity.balance.owed != 0.0) {
            VerticalDivider()
            Box(
                modifier = Modifier.weight(1.0f, fill = true),
                contentAlignment = Alignment.Center
            ) {
                val owed = PriceFormat.formatCurrency(entity.balance.owed)
                val owedTitle = stringResource(R.string.page_payment_processing_menu_balance_owed)
                BalanceViewItem(
                    amount = owed,
                    title = owedTitle,
                    color = ThemeComposition.color.destructive
                )
            }
        }
    }
}

@Composable
fun BalanceViewItem(amount: String, title: String, color: Color) {
    // fillMaxWidth makes the column span its weighted Box. Centering then places the amount and
    // title in the middle of that share.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Amount and title use the same color, so the caller's color sets the tone of the whole
        // item.
        H3Text(
            text = amount,
            color = color,
            fontSize = ThemeComposition.typography.textStyles.h3.fontSize
        )
        TitleText(
            text = title,
            color = color,
            fontSize = ThemeComposition.typography.textStyles.title.fontSize
        )
    }
}
