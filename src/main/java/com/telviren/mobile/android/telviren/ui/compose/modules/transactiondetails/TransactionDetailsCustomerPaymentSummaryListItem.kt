package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails

import androidx.compose.runtime.Composable
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryDividerItem

// Renders a payment summary divider.
internal val Customer_Payment_Summary_Item: @Composable () -> Unit = { PaymentSummaryDividerItem() }

// Renders a payment summary divider.
internal val Customer_Payment_Summary_Second_Item: @Composable () -> Unit = { PaymentSummaryDividerItem() }
