/*
 * Requests reader information only when the state is entered directly from the connect state; any
 * other entry does nothing.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.ReaderController

class ReaderInfoHandler(private val readerController: ReaderController) : TransactionStateHandler() {
    override fun onEnter(current: ApplicationData?, from: TransactionState?) {
        if (from == TransactionState.CONNECT) {
            readerController.requestReaderInfo()
        }
    }
}
