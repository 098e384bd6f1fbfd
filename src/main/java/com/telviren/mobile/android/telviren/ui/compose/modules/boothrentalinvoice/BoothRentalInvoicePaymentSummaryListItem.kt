/*
 * Draws a full-width payment summary block for one booth rental invoice: a small amount row, a
 * divider, then a larger total row. It reads only the invoice's formattedAmount and shows it as
 * ready-made text in both rows, so any currency formatting must happen before this is called.
 * Spacing, colors and text sizes all come from ThemeComposition, so the block follows theme
 * changes without edits here.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.boothrentalinvoice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.dividers.HorizontalDivider
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BoothRentalInvoiceViewEntity

//region Composable

@Composable
internal fun BoothRentalInvoicePaymentSummaryListItem(boothRentalInvoice: BoothRentalInvoiceViewEntity) =
    Column(
        modifier = Modifier
            .background(
                color = ThemeComposition.color.background.primary,
                shape = RectangleShape,
            )
            .padding(
                horizontal = ThemeComposition.spacing.l,
                vertical = ThemeComposition.spacing.s,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.s),
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the label to the left edge and the value to the right edge, and Top
        // alignment keeps them level at the top if one of them wraps onto more lines.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The label comes from string resources, so it follows the device locale.
            SubtitleText(
                text = stringResource(R.string.module_booth_rental_invoice_payment_summary_title_amount),
                fontSize = ThemeComposition.sizing.text.s,
            )
            SubtitleText(
                text = boothRentalInvoice.formattedAmount,
                fontSize = ThemeComposition.sizing.text.s,
            )
        }
        // Separates the amount line from the total and sits inside the Column's spacedBy gaps.
        HorizontalDivider()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // H3Text at the large text size makes the total stand out above the subtitle-sized
            // amount row.
            H3Text(
                text = stringResource(R.string.module_booth_rental_invoice_payment_summary_title_total),
                fontSize = ThemeComposition.sizing.text.l,
            )
            // This is the same formattedAmount as the amount row, so the displayed total always
            // equals the displayed amount.
            H3Text(
                text = boothRentalInvoice.formattedAmount,
                fontSize = ThemeComposition.sizing.text.l,
            )
        }
    }

//endregion
