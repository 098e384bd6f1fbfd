package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummary
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryDividerItem
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryLineItem
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryTotalItem
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.TransactionViewEntity
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

// Renders a payment summary divider.
internal val Merchant_Revenue_Breakdown_Item: @Composable () -> Unit = { PaymentSummaryDividerItem() }

@Composable
internal fun TransactionDetailsMerchantRevenueBreakdownListItem(transaction: TransactionViewEntity) {

    // Line items are collected up front and handed to the payment summary inside the list item
    val items = ArrayList<@Composable () -> Unit>()

    // Rows render in insertion order, so the service amount always comes first and the revenue
    // total always comes last.
    items.add {
        val label: String = stringResource(
            R.string.module_transactions_details_payment_summary_service_amount
            )
        val value: String = PriceFormat.formatCurrency(price = transaction.transaction.amount)
        PaymentSummaryLineItem(
            title = label,
            value = value
            )
    }

    // The discount, tip and fee rows are added only when their value is positive. A zero or
    // negative value leaves the row out entirely.
    if (transaction.transaction.discount > 0) {
        items.add {
            val label: String = stringResource(
                R.string.module_transactions_details_payment_summary_discount
                )
            val value: String =
                "-${if (transaction.transaction.discount > 0.0) PriceFormat.formatCurrency(price = transaction.transaction.discount) else null}"
            val textColor: Color? =
                ThemeComposition.color.primary
            PaymentSummaryLineItem(
                title = label,
                value = value,
                color = textColor
                )
        }
    }

    if (transaction.transaction.tip > 0) {
        items.add {
            val label: String =
                stringResource(R.string.module_transactions_details_payment_summary_tip)
            val value: String = PriceFormat.formatCurrency(price = transaction.transaction.tip)
            PaymentSummaryLineItem(
                title = label,
                value = value
                )
        }
    }

    if (transaction.transaction.merchantPercentageFee > 0) {
        items.add {
            val percentage =
                PercentFormat.formatPercentWithFlags(6, transaction.transaction.merchantPercentageFee)
            val label: String = stringResource(
                R.string.module_transactions_details_payment_summary_processing_fee,
                percentage
                )
            // The fee is taken on the subtotal, not on the service amount, and
            // merchantPercentageFee is a fraction. For example, a subtotal of 50.00 at 0.03 shows
            // -1.50.
            val fee = transaction.transaction.subtotal * transaction.transaction.merchantPercentageFee
            val value: String = "-${PriceFormat.formatCurrency(price = fee)}"
            PaymentSummaryLineItem(
                title = label,
                value = value
                )
        }
    }

    items.add(Merchant_Revenue_Breakdown_Item)

    items.add {
        val label: String = stringResource(
            R.string.module_transactions_details_payment_summary_revenue
            )
        val value: String =
            PriceFormat.formatCurrency(price = transaction.transaction.subtotal * (1 - transaction.transaction.merchantPercentageFee))
        PaymentSummaryTotalItem(
            title = label,
            value = value
            )
    }

    ListItemContent(headlineContent = {
        PaymentSummary(items = items)
    })
}
