/*
 * Wraps a Cash App model, and PaymentMethodViewEntity reads its handle through the cashApp
 * property.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import com.telviren.mobile.android.telviren.api.models.CashApp

class CashAppViewEntity(val cashApp: CashApp) {}
