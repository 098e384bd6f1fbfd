/*
 * Wraps a payment model and exposes it unchanged through the payment property.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.payments.models.Payment

class PaymentViewEntity(val payment: Payment) {}
