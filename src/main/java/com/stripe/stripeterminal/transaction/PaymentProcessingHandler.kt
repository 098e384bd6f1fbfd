/*
 * Watches data updates while a payment is processed and picks the next state from the card status
 * and the summary. Confirmation requests come first and route to their selection states. While the
 * card is still processing, it only logs. Otherwise a payment, an error or a removed card all lead
 * to payment complete. On entering, the current data is run once through the same logic, passed as
 * both the new and the old data.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.hardware.emv.Confirmation

class PaymentProcessingHandler : TransactionStateHandler() {
    companion object {
        private const val TAG = "PaymentProcessingHandler"
    }

    override fun onApplicationDataUpdate(data: ApplicationData, old: ApplicationData?) {
        val confirmation = data.summary?.let { summary ->
            summary.confirmation
        }
        val isConfirmation = confirmation != null
        val isCardProcessing = data.cardStatus == CardStatus.CARD_PROCESSING
        val isNoCard = data.cardStatus == CardStatus.NO_CARD
        val isComplete = data.summary?.let { summary ->
            summary.hasPayment
        } ?: false
        val error = data.summary?.let { summary ->
            summary.error
        }
        val hasError = error != null

        // Branch order matters: a processing card that already has a payment or an error waits
        // here until its status changes, a PIN confirmation stops every later branch, and if no
        // branch matches, nothing happens.
        when {
            isConfirmation -> {
                when (confirmation) {
                    is Confirmation.ApplicationSelection ->
                        transitionTo(TransactionState.APPLICATION_SELECTION, "Application selection confirmation requested")
                    is Confirmation.AccountSelection ->
                        transitionTo(TransactionState.ACCOUNT_SELECTION, "Account selection confirmation requested")
                    is Confirmation.LanguageSelection ->
                        transitionTo(TransactionState.LANGUAGE_SELECTION, "Language selection confirmation requested")
                    is Confirmation.Pin -> {
                        // A PIN confirmation causes no transition.
                    }
                }
            }
            isCardProcessing -> {
                LOGGER.d(TAG, "Waiting for card to finish processing")
            }
            isComplete -> {
                transitionTo(TransactionState.PAYMENT_COMPLETE, "Collected successfully")
            }
            hasError -> {
                transitionTo(TransactionState.PAYMENT_COMPLETE, "Failed to collect: " + error)
            }
            // This is reached only with no payment and no error, so the card was removed before
            // any result.
            isNoCard -> {
                transitionTo(TransactionState.PAYMENT_COMPLETE, "Card removed too soon")
            }
        }
    }

    override fun onEnter(current: ApplicationData?, from: TransactionState?) {
        current?.let {
            onApplicationDataUpdate(it, it)
        }
    }
}
