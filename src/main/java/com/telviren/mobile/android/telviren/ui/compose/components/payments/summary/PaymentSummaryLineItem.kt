/*
 * Draws a label and value on one row, the label at the left and the value pushed to the right edge
 * by a weighted spacer, both as subtitle text in an optional shared colour.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.payments.summary

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText

@Composable
fun PaymentSummaryLineItem(
    title: String,
    value: String,
    color: Color? = null
) {
    Row(verticalAlignment = Alignment.Top) {

        // A null colour takes the branch that omits the argument, so SubtitleText keeps its own
        // default colour; the value below makes the same choice.
        if (color != null) {
            SubtitleText(text = title, color = color)
        } else {
            SubtitleText(text = title)
        }

        Spacer(modifier = Modifier.weight(1f))

        if (color != null) {
            SubtitleText(text = value, color = color)
        } else {
            SubtitleText(text = value)
        }

    }
}
