package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListItemContent
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummary
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryChargeItem
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryLineItem
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryTotalItem
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.TransactionViewEntity
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

@Composable
fun TransactionDetailsCustomerPaymentSummaryListItem(transaction: TransactionViewEntity) {
    // Rows are stored as composable lambdas so stringResource and theme colours are read when
    // PaymentSummary draws them. List order is display order.
    val items: MutableList<@Composable () -> Unit> = mutableListOf<@Composable () -> Unit>().apply {
        add { PaymentSummaryLineItem(description = stringResource(id = R.string.module_transactions_details_payment_summary_service_amount), amount = PriceFormat.formatCurrency(value = transaction.transaction.amount)) }

        // Discount, tip and service fee rows appear only for amounts above zero; zero or negative
        // values drop the row.
        if (transaction.transaction.discount > 0) {
            add {
                val discount = transaction.transaction.discount
                PaymentSummaryLineItem(description = stringResource(id = R.string.module_transactions_details_payment_summary_discount), amount = "-${if (discount > 0) PriceFormat.formatCurrency(value = discount) else null}", amountColor = ThemeComposition.colorStyles.discount.composeColor)
            }
        }

        if (transaction.transaction.tip > 0) {
            add { PaymentSummaryLineItem(description = stringResource(id = R.string.module_transactions_details_payment_summary_tip), amount = PriceFormat.formatCurrency(value = transaction.transaction.tip)) }
        }

        if (transaction.transaction.customerFixedFee > 0) {
            add { PaymentSummaryLineItem(description = stringResource(id = R.string.module_transactions_details_payment_summary_service_fee), amount = PriceFormat.formatCurrency(value = transaction.transaction.customerFixedFee)) }
        }

        add { Divider() }

        // The same total is repeated on the charge row below.
        add { PaymentSummaryTotalItem(description = stringResource(id = R.string.module_transactions_details_payment_summary_total), amount = PriceFormat.formatCurrency(value = transaction.transaction.total)) }

        // A null confirmation shows "--" so the row keeps its place.
        add { PaymentSummaryLineItem(description = stringResource(R.string.module_transactions_details_payment_summary_confirmation), amount = transaction.transaction.confirmation ?: "--") }

        add { Divider() }

        // This slot is added even without a payment method; it then draws nothing, and a missing
        // status date shows as an empty string.
        add {
            transaction.paymentMethodViewEntity?.let {
                PaymentSummaryChargeItem(
                    paymentMethod = it,
                    date = transaction.statusDate ?: "",
                    amount = PriceFormat.formatCurrency(value = transaction.transaction.total),
                    chargeLabel = transaction.statusResource.label(),
                    chargeLabelColor = transaction.statusColor
                )
            }
        }
    }

    // PaymentSummary receives every row, dividers included.
    ListItemContent(
        content = {
            PaymentSummary(
                items = items
            )
        }
    )
}
