/*
 * Starts a reader session with the connected device, but only on entry from the empty state and
 * only when a device is known.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.ReaderController

class SessionHandler(private val readerController: ReaderController) : TransactionStateHandler() {
    override fun onEnter(current: ApplicationData?, from: TransactionState?) {
        if (from == TransactionState.EMPTY) {
            current?.connectionSummary?.device?.let { device ->
                readerController.startSession(device)
            }
        }
    }
}
