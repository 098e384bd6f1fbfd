package com.stripe.stripeterminal.transaction

import com.stripe.core.statemachine.StateHandler
import com.stripe.core.stripeterminal.log.Log
import com.stripe.readerconnection.ConnectionState
import com.stripe.readerupdate.UpdateState

abstract class TransactionStateHandler : StateHandler<TransactionState, ApplicationData>() {
    companion object {
        internal val LOGGER = Log.getLogger(TransactionStateHandler::class.java)
    }

    /**
     * Final so every handler runs the idle check first; when it fires, the subclass update is
     * skipped.
     */
    final override fun onUpdate(data: ApplicationData, old: ApplicationData?) {
        when {
            this is EmptyHandler -> Unit // The empty state skips the cancellation check
            this is RemoveHandler -> Unit // The remove state skips the cancellation check
            // A null summary counts as no type; null connection or update summaries block the
            // cancel.
            data.summary?.type == null &&
                data.connectionSummary?.state == ConnectionState.NONE &&
                data.updateSummary?.state == UpdateState.NONE -> {
                transitionTo(TransactionState.CANCELLED)
                return // Break out to avoid the onApplicationDataUpdate() call below.
            }
        }
        onApplicationDataUpdate(data, old)
    }

    open fun onApplicationDataUpdate(data: ApplicationData, old: ApplicationData?) {}
}
