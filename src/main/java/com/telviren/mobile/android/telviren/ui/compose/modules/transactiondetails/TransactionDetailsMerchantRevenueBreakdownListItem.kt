package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails

import androidx.compose.runtime.Composable
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryDividerItem

// Renders a payment summary divider.
internal val Merchant_Revenue_Breakdown_Item: @Composable () -> Unit = { PaymentSummaryDividerItem() }
