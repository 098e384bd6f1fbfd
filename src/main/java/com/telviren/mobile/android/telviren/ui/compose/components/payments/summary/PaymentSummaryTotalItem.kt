/*
 * Shows one total line of a payment summary as a row, with the title at the start and the value at
 * the end, both in H3 text.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.payments.summary

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

/**
 * Total line item view to display in PaymentSummary view
 */
@Composable
fun PaymentSummaryTotalItem(
    title: String,
    value: String
) {

    Row {
        H3Text(
            text = title
        )

        // The weight takes all leftover width, so the value stays flush with the row's end
        // whatever the title's length.
        Spacer(modifier = Modifier.weight(1f))

        H3Text(
            text = value
        )
    }
}
