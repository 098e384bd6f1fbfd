/*
 * On entering, routes the finished payment attempt by its summary: a payment goes on to
 * presentation, a terminated transaction reports a cancellation and resets to empty, and anything
 * else goes back to collection.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.status.CancellationType
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.transaction.Transaction

class PaymentCompleteHandler(private val statusListener: ReaderStatusListener) : TransactionStateHandler() {
    override fun onEnter(current: ApplicationData?, from: TransactionState?) {
        val summary = current?.let { applicationData ->
            applicationData.summary
        }
        when {
            summary?.hasPayment == true -> transitionTo(TransactionState.COLLECT_PAYMENT_PRESENT, "Collect completed")
            (summary?.error ?: null) == Transaction.Error.TERMINATED -> {
                statusListener.handleCancellation(CancellationType.CANCEL_DURING_OPERATION)
                transitionTo(TransactionState.EMPTY, "Transaction cancelled")
            }
            else -> transitionTo(TransactionState.COLLECT, "Collect failed")
        }
    }
}
