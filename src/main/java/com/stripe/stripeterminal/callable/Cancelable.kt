/*
 * Adapts a session's cancelable operation to the public Cancelable interface by forwarding both
 * the cancel request and the completion check.
 */
package com.stripe.stripeterminal.callable

import com.stripe.stripeterminal.TerminalSession
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException

internal class Cancelable(
    private val operation: TerminalSession.CancelableOperation
) : com.stripe.stripeterminal.external.callable.Cancelable {
    @Throws(TerminalException::class)
    override fun cancel(callback: Callback) = operation.startCancel(callback)

    /**
     * Reads the operation's flag on every call, so it reflects the current state.
     */
    override fun isCompleted(): Boolean =
        operation.isCompleted
}
