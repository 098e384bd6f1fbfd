/*
 * Wraps the shared horizontal divider as a parameterless composable so it can sit among summary
 * items.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.payments.summary

import androidx.compose.runtime.Composable

import com.telviren.mobile.android.telviren.ui.compose.components.dividers.HorizontalDivider

@Composable
fun PaymentSummaryDividerItem() {

    HorizontalDivider()

}
