/*
 * Renders one charge as a row: the payment method's icon, then its description above the date, and
 * at the far right the amount above a status in the caller's colour. Amount, date and status
 * arrive as ready-made strings, so the row only lays them out and never formats them.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.payments.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.telviren.mobile.android.telviren.ui.compose.components.icons.IconImage
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.components.text.TitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity

@Composable
fun PaymentSummaryChargeItem(
    paymentMethod: PaymentMethodViewEntity,
    date: String,
    value: String,
    status: String,
    statusColor: Color
) {

    Row(
        verticalAlignment = Alignment.Top,
    ) {

        IconImage(
            icon = paymentMethod.getIcon(),
            size = ThemeComposition.sizing.icons.m,
            modifier = Modifier.alignByBaseline(),
        )

        // Fixed gap of the theme's medium spacing keeps the icon apart from the description
        // column.
        Spacer(modifier = Modifier.size(size = ThemeComposition.spacing.m))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            TitleText(text = paymentMethod.getDescription().getComposableString())

            SubtitleText(text = date)

        }

        // A weighted spacer takes all width left after the icon and both columns are measured,
        // which pushes the amount column flush against the row's right edge.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The column starts its children at Start, so each text overrides this with End; the
            // column is as wide as its widest text, so a shorter amount or status lines up with
            // the other's right edge.
            SubtitleText(
                text = value,
                modifier = Modifier.align(alignment = Alignment.End)
            )

            H3Text(
                text = status,
                color = statusColor,
                modifier = Modifier.align(alignment = Alignment.End)
            )

        }

    }

}
