/*
 * While it waits for card removal, moves the transaction to disconnect once the connection is
 * disconnecting, or to empty once the card is gone.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.readerconnection.ConnectionState

class RemoveHandler(private val readerController: ReaderController) : TransactionStateHandler() {
    override fun onApplicationDataUpdate(data: ApplicationData, old: ApplicationData?) {
        val isCardRemoved = data.cardStatus == CardStatus.NO_CARD
        val shouldDisconnect = data.connectionSummary?.state == ConnectionState.DISCONNECTING
        // Disconnect is checked first, so it wins when both conditions hold; the base handler
        // skips its cancellation check for this state.
        when {
            shouldDisconnect -> {
                transitionTo(TransactionState.DISCONNECT)
            }
            isCardRemoved -> {
                transitionTo(TransactionState.EMPTY, "Card removed, transaction already cancelled")
            }
        }
    }
}
