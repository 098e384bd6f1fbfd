/*
 * Starts disconnecting the summary's device when entered from EMPTY, CONNECT or REMOVE; entry from
 * any other state does nothing.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.stripeterminal.transaction.TransactionState.CONNECT
import com.stripe.stripeterminal.transaction.TransactionState.EMPTY
import com.stripe.stripeterminal.transaction.TransactionState.REMOVE

class DisconnectHandler(
  private val readerController: ReaderController
) : TransactionStateHandler() {
  override fun onEnter(current: ApplicationData?, from: TransactionState?) {
    when (from) {
      EMPTY, CONNECT, REMOVE -> {
        // initiate disconnect
        current?.connectionSummary?.device?.let {
          readerController.disconnect(it)
        }
      }
      else -> {}
    }
  }
}
