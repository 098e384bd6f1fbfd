/*
 * Moves the transaction on to payment processing once the reader stops asking for an application
 * to be chosen.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.emv.Confirmation
import com.stripe.stripeterminal.transaction.TransactionState.PAYMENT_PROCESSING

class ApplicationSelectionHandler : TransactionStateHandler() {
  override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
    // A null summary or confirmation also counts as a choice made.
    if (new.summary?.confirmation !is Confirmation.ApplicationSelection) {
      transitionTo(PAYMENT_PROCESSING, "Application selected")
    }
  }
}
