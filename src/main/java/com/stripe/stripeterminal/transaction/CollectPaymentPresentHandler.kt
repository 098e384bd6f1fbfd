/*
 * Waits on the charge attempt after payment: a completed attempt moves to the charge attempt
 * summary and an extended one loops back to COLLECT, while entry disables the reader unless coming
 * from PAYMENT_COMPLETE.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.core.transaction.ChargeAttempt
import com.stripe.stripeterminal.transaction.TransactionState.CHARGE_ATTEMPT_SUMMARY
import com.stripe.stripeterminal.transaction.TransactionState.COLLECT
import com.stripe.stripeterminal.transaction.TransactionState.PAYMENT_COMPLETE

class CollectPaymentPresentHandler(
  private val readerController: ReaderController
) : TransactionStateHandler() {

  override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
    val chargeAttempt = new.summary?.chargeAttempt
    // Any other attempt type, or none, leaves the state unchanged.
    when (chargeAttempt) {
      is ChargeAttempt.CompletedAttempt -> {
        transitionTo(CHARGE_ATTEMPT_SUMMARY, "Showing charge attempt summary")
      }
      is ChargeAttempt.ExtendedAttempt -> {
        transitionTo(COLLECT, "Re-attempting collect")
      }
    }
  }

  override fun onEnter(current: ApplicationData?, from: TransactionState?) {
    // the reader stays enabled when coming from a completed payment
    if (from != PAYMENT_COMPLETE) {
      readerController.disable()
    }
  }
}
