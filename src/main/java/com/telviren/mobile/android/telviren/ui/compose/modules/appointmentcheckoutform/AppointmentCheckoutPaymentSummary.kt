/*
 * Renders the appointment checkout payment breakdown as a themed, padded box holding a
 * PaymentSummary, whose rows are passed as a list of composable lambdas. The service amount row, a
 * divider and the total row are always added. Discount, tip and service-fee rows are added only
 * when their value is above zero. The total is worked out here from the same four payment fields,
 * not read from the entity.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummary
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryDividerItem
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryLineItem
import com.telviren.mobile.android.telviren.ui.compose.components.payments.summary.PaymentSummaryTotalItem
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentViewEntity
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

/**
 * Holds no state of its own; each recomposition rebuilds the row list from the given payment, so
 * the rows follow the current field values.
 */
@Composable
fun AppointmentCheckoutPaymentSummary(
    payment: PaymentViewEntity
) {
    Box(
        modifier = Modifier
            .background(color = ThemeComposition.color.background.primary, shape = RectangleShape)
            .padding(
                horizontal = ThemeComposition.spacing.m,
                vertical = ThemeComposition.spacing.m
            ),
        contentAlignment = Alignment.TopStart
    ) {
        PaymentSummary(
            items = buildList<@Composable () -> Unit> {
                add {
                    PaymentSummaryLineItem(
                        title = stringResource(R.string.module_appointment_checkout_form_payment_summary_service_amount),
                        value = PriceFormat.formatCurrency(price = payment.payment.amount)
                    )
                }

                // A zero or negative discount adds no row, but the total below still subtracts the
                // raw discount value.
                if (payment.payment.discount > 0) {
                    add {
                        // The discount is formatted as a positive price and a minus sign is
                        // prefixed to the text, and the row is tinted with the theme's primary
                        // color.
                        PaymentSummaryLineItem(
                            title = stringResource(R.string.module_appointment_checkout_form_payment_summary_discount),
                            value = "-${PriceFormat.formatCurrency(price = payment.payment.discount)}",
                            color = ThemeComposition.color.primary
                        )
                    }
                }

                if (payment.payment.tip > 0) {
                    add {
                        PaymentSummaryLineItem(
                            title = stringResource(R.string.module_appointment_checkout_form_payment_summary_tip),
                            value = PriceFormat.formatCurrency(price = payment.payment.tip)
                        )
                    }
                }

                if (payment.payment.customerFixedFee > 0) {
                    add {
                        PaymentSummaryLineItem(
                            title = stringResource(R.string.module_appointment_checkout_form_payment_summary_service_fee),
                            value = PriceFormat.formatCurrency(price = payment.payment.customerFixedFee)
                        )
                    }
                }

                add {
                    PaymentSummaryDividerItem()
                }

                add {
                    // Example: amount 100, discount 10, tip 5 and fee 2 give 100 - 10 + 5 + 2 =
                    // 97, which is formatted once. The sum uses every field, whether or not its
                    // row was shown.
                    PaymentSummaryTotalItem(
                        title = stringResource(R.string.module_appointment_checkout_form_payment_summary_total),
                        value = PriceFormat.formatCurrency(
                            price = payment.payment.amount
                                .minus(payment.payment.discount)
                                .plus(payment.payment.tip)
                                .plus(payment.payment.customerFixedFee)
                        )
                    )
                }
            }
        )
    }
}
