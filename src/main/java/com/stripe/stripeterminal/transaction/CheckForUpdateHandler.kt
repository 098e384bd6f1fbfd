/*
 * On entry, asks the reader for two configuration settings while an update check is under way, and
 * cancels the transaction otherwise.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.readerupdate.UpdateState
import com.stripe.stripeterminal.transaction.TransactionState.CANCELLED

class CheckForUpdateHandler(
  private val readerConfigurationUpdateController: ReaderConfigurationUpdateController
) : TransactionStateHandler() {

  override fun onEnter(current: ApplicationData?, from: TransactionState?) {
    // A null snapshot, update summary or state falls to the else branch and cancels.
    when (current?.updateSummary?.state) {
      UpdateState.CHECKING_FOR_UPDATE -> {
        readerConfigurationUpdateController.readSettings(listOf("9F4E", "9F1A"))
      }
      else -> {
        transitionTo(CANCELLED)
      }
    }
  }
}
