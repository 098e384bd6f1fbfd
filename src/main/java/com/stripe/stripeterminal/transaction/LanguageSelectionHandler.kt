/*
 * Keeps the transaction in language selection until a data update no longer asks for a language
 * choice, then moves to payment processing.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.emv.Confirmation

class LanguageSelectionHandler : TransactionStateHandler() {
    override fun onApplicationDataUpdate(data: ApplicationData, old: ApplicationData?) {
        val confirmation = data.summary?.let { summary ->
            summary.confirmation
        }
        // A null summary or a null confirmation also counts as the choice being made.
        if (confirmation !is Confirmation.LanguageSelection) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Language selected")
        }
    }
}
