/*
 * Passes straight through the summary state by requesting a move back to EMPTY on entry.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.stripeterminal.transaction.TransactionState.EMPTY

class ChargeAttemptSummaryHandler : TransactionStateHandler() {
  override fun onEnter(current: ApplicationData?, from: TransactionState?) {
    transitionTo(EMPTY, "Transaction finished")
  }
}
