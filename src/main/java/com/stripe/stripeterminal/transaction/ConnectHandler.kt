/*
 * Runs the reader connection: entry from EMPTY starts connecting to the summary's device, and
 * later updates move to READER_INFO while info is fetched or to DISCONNECT once disconnecting
 * starts.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.readerconnection.ConnectionState
import com.stripe.stripeterminal.transaction.TransactionState.DISCONNECT
import com.stripe.stripeterminal.transaction.TransactionState.EMPTY
import com.stripe.stripeterminal.transaction.TransactionState.READER_INFO

class ConnectHandler(
  private val readerController: ReaderController
) : TransactionStateHandler() {

  override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
    // Any other connection state, or a null summary, requests no transition.
    val state = new.connectionSummary?.state
    when {
      state == ConnectionState.FETCHING_INFO -> {
        transitionTo(READER_INFO)
      }
      state == ConnectionState.DISCONNECTING -> {
        transitionTo(DISCONNECT)
      }
    }
  }

  override fun onEnter(current: ApplicationData?, from: TransactionState?) {
    // Entry from any other state does not connect again, and without a device no call is made.
    if (from == EMPTY) {
      // initiate connect
      current?.connectionSummary?.device?.let {
        readerController.connect(it)
      }
    }
  }
}
