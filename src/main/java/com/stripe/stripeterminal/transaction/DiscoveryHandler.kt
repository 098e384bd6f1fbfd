/*
 * Begins reader discovery when entered from EMPTY, using the reader classes and connection type
 * held in the connection summary.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.DiscoveryController
import com.stripe.stripeterminal.transaction.TransactionState.EMPTY

class DiscoveryHandler(
  private val discoveryController: DiscoveryController
) : TransactionStateHandler() {

  override fun onEnter(current: ApplicationData?, from: TransactionState?) {
    when (from) {
      EMPTY -> {
        current?.connectionSummary?.let {
          val readerClasses = it.readerClasses
          val connectionType = it.connectionType
          // Both must be present; if either is null, or entry is from another state, discovery is
          // not started.
          if (readerClasses != null && connectionType != null) {
            discoveryController.discover(readerClasses, connectionType)
          }
        }
      }
      else -> {}
    }
  }
}
