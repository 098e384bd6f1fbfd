/*
 * Handles card collection: entry enables the reader with the summary's configuration, and each
 * data update is checked for a reason to move on to payment processing.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.transaction.ChargeAttempt
import com.stripe.stripeterminal.transaction.TransactionState.PAYMENT_PROCESSING

class CollectHandler(
  private val readerController: ReaderController
) : TransactionStateHandler() {

  override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
    // Branches are tried in order, so card status wins over an error and an error over a payment;
    // for example CARD_PROCESSING with an error set still reports "Contact". If none matches, no
    // transition is requested.
    when {
      new.cardStatus == CardStatus.CARD_PROCESSING -> {
        transitionTo(PAYMENT_PROCESSING, "Contact")
      }
      new.cardStatus == CardStatus.CARD_NOT_WORKING -> {
        transitionTo(PAYMENT_PROCESSING, "Contact - bad insert")
      }
      new.summary?.error != null -> {
        transitionTo(PAYMENT_PROCESSING, "Transaction error")
      }
      (new.summary?.hasPayment ?: false) -> {
        transitionTo(PAYMENT_PROCESSING, "Magstripe or contactless")
      }
    }
  }

  override fun onEnter(current: ApplicationData?, from: TransactionState?) {
    val chargeAttempt: ChargeAttempt? = current?.summary?.chargeAttempt
    // For an ExtendedAttempt the reader is left as it is; otherwise it is enabled only when a
    // reader configuration exists.
    if (chargeAttempt !is ChargeAttempt.ExtendedAttempt) {
      current?.summary?.readerConfiguration?.let { readerController.enable(it) }
    }
  }
}
