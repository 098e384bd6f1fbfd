package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummary
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryChargeItem
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryDividerItem
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryLineItem
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryTotalItem
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.TransactionViewEntity
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

// Renders a payment summary divider.
internal val Customer_Payment_Summary_Item: @Composable () -> Unit = { PaymentSummaryDividerItem() }

// Renders a payment summary divider.
internal val Customer_Payment_Summary_Second_Item: @Composable () -> Unit = { PaymentSummaryDividerItem() }

@Composable
fun TransactionDetailsCustomerPaymentSummaryListItem(transaction: TransactionViewEntity) {
    // Rows are stored as composable lambdas so stringResource and theme colours are read when
    // PaymentSummary draws them. List order is display order.
    val items: MutableList<@Composable () -> Unit> = mutableListOf<@Composable () -> Unit>().apply {
        add { PaymentSummaryLineItem(title = stringResource(id = R.string.module_transactions_details_payment_summary_service_amount), value = PriceFormat.formatCurrency(price = transaction.transaction.amount)) }

        // Discount, tip and service fee rows appear only for amounts above zero; zero or negative
        // values drop the row.
        if (transaction.transaction.discount > 0) {
            add {
                val discount = transaction.transaction.discount
                PaymentSummaryLineItem(title = stringResource(id = R.string.module_transactions_details_payment_summary_discount), value = "-${if (discount > 0) PriceFormat.formatCurrency(price = discount) else null}", color = ThemeComposition.color.positive)
            }
        }

        if (transaction.transaction.tip > 0) {
            add { PaymentSummaryLineItem(title = stringResource(id = R.string.module_transactions_details_payment_summary_tip), value = PriceFormat.formatCurrency(price = transaction.transaction.tip)) }
        }

        if (transaction.transaction.customerFixedFee > 0) {
            add { PaymentSummaryLineItem(title = stringResource(id = R.string.module_transactions_details_payment_summary_service_fee), value = PriceFormat.formatCurrency(price = transaction.transaction.customerFixedFee)) }
        }

        add(Customer_Payment_Summary_Item)

        // The same total is repeated on the charge row below.
        add { PaymentSummaryTotalItem(title = stringResource(id = R.string.module_transactions_details_payment_summary_total), value = PriceFormat.formatCurrency(price = transaction.transaction.total)) }

        // A null confirmation shows "--" so the row keeps its place.
        add { PaymentSummaryLineItem(title = stringResource(R.string.module_transactions_details_payment_summary_confirmation), value = transaction.transaction.confirmation ?: "--") }

        add(Customer_Payment_Summary_Second_Item)

        // This slot is added even without a payment method; it then draws nothing, and a missing
        // status date shows as an empty string.
        add {
            transaction.paymentMethodViewEntity?.let {
                PaymentSummaryChargeItem(
                    paymentMethod = it,
                    date = transaction.getStatusDate() ?: "",
                    value = PriceFormat.formatCurrency(price = transaction.transaction.total),
                    status = transaction.getStatusResource().getComposableString(),
                    statusColor = transaction.getStatusColor()
                )
            }
        }
    }

    // PaymentSummary receives every row, dividers included.
    ListItemContent(
        headlineContent = {
            PaymentSummary(
                items = items
            )
        }
    )
}
