/*
 * Builds the option table that the BBPOS device controller takes to start an EMV transaction, and
 * maps BBPOS controller errors onto the app's disconnect causes. createStartEmvOptions scales an
 * Amount held in minor units into a decimal string using the currency's fraction digits. It adds
 * the numeric ISO 4217 code when the currency resolves, and uses code "840" with exponent 2 when
 * the amount has no currency. It then sets fixed timeouts and stamps the terminal time from the
 * injected clock.
 */
package com.stripe.core.bbpos

import com.neovisionaries.i18n.CurrencyCode
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.currency.Amount
import com.stripe.core.hardware.emv.TransactionType
import com.stripe.core.hardware.status.DisconnectCause
import com.stripe.core.time.Clock
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import java.util.Locale

internal fun createStartEmvOptions(
  amount: Amount,
  transactionType: BBDeviceController.TransactionType,
  clock: Clock,
  emvTransactionType: TransactionType = TransactionType.QUICK,
  cardMode: BBDeviceController.CheckCardMode = BBDeviceController.CheckCardMode.INSERT
): Hashtable<String, Any> {
  val startEmvOptions = Hashtable<String, Any>()
  startEmvOptions["transactionType"] = transactionType
  startEmvOptions["checkCardMode"] = cardMode

  val currency = amount.currency
  if (currency != null) {
    // Empty or unknown ISO codes resolve to no currency code
    val currencyCode = currency.currencyCode
      ?.takeIf { it.isNotEmpty() }
      ?.let {
        // CurrencyCode.valueOf throws on a code it does not know, and that is turned into null
        // here, so the "currencyCode" key is left out while the exponent and amount are still set.
        try {
          CurrencyCode.valueOf(it)
        } catch (e: IllegalArgumentException) {
          null
        }
      }
    if (currencyCode != null) {
      startEmvOptions["currencyCode"] = currencyCode.numeric.toString()
    }
    startEmvOptions["currencyExponent"] = currency.defaultFractionDigits
    // The amount is scaled by the currency's own digits, for example 1234 with 2 digits gives
    // "12.34" and with 0 digits gives "1234". toPlainString keeps the string out of exponent
    // notation.
    val adjustedAmount =
      BigDecimal.valueOf(amount.value).movePointLeft(currency.defaultFractionDigits)
    startEmvOptions["amount"] = adjustedAmount.toPlainString()
  } else {
    // Default to USD with 2 decimal places
    startEmvOptions["currencyCode"] = "840"
    startEmvOptions["currencyExponent"] = 2
    val adjustedAmount = BigDecimal.valueOf(amount.value).movePointLeft(2)
    startEmvOptions["amount"] = adjustedAmount.toPlainString()
  }

  // Quick chip stays enabled only for TransactionType.QUICK, and any other EMV transaction type
  // disables it.
  startEmvOptions["disableQuickChip"] = emvTransactionType != TransactionType.QUICK
  startEmvOptions["checkCardTimeout"] = 3600
  startEmvOptions["selectApplicationTimeout"] = 90
  startEmvOptions["selectAccountTypeTimeout"] = 90
  startEmvOptions["onlineProcessTimeout"] = 30
  // The terminal time uses a two-digit year in the format's default time zone, and Locale.US keeps
  // the digits ASCII. The time comes from the Clock, not from the system.
  startEmvOptions["terminalTime"] =
    SimpleDateFormat("yyMMddHHmmss", Locale.US).format(Date(clock.currentTimeMillis()))

  return startEmvOptions
}

internal fun disconnectCauseFromBbposError(
  error: BBDeviceController.Error
): DisconnectCause {
  // Only the four USB errors have their own cause, and every other controller error becomes
  // UNKNOWN.
  return when (error) {
    BBDeviceController.Error.FAIL_TO_START_USB -> DisconnectCause.FAIL_TO_START_USB
    BBDeviceController.Error.USB_DEVICE_NOT_FOUND -> DisconnectCause.USB_DEVICE_NOT_FOUND
    BBDeviceController.Error.USB_DEVICE_PERMISSION_DENIED ->
      DisconnectCause.USB_DEVICE_PERMISSION_DENIED
    BBDeviceController.Error.USB_NOT_SUPPORTED -> DisconnectCause.USB_NOT_SUPPORTED
    else -> DisconnectCause.UNKNOWN
  }
}
