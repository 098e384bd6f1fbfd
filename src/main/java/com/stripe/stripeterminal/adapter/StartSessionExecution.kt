/*
 * Runs session startup for a start-session operation. It completes the operation with Unit on
 * success or with a TerminalException on any flow error, then ends the connection operation and
 * refreshes the adapter.
 */
package com.stripe.stripeterminal.adapter

import com.stripe.core.hardware.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.singleOrNull

private suspend fun BbposAdapter.StartSessionOperation.runStartSession(
    hardwareReader: Reader,
    bbposAdapter: BbposAdapter
) {
    // Set inside catch so a failure, which has already set the exception, skips set(Unit).
    var failed = false
    startSession(hardwareReader)
        .catch { ex ->
            failed = true
            setException(
                TerminalException(
                    TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    "Session initialization failed: ${ex.message}",
                )
            )
        }
        .singleOrNull()

    if (!failed) {
        set(Unit)
    }

    // Reached on both success and failure, so the connection manager's operation is always ended.
    bbposAdapter.connectionManager.endOperation()
    bbposAdapter.update()
}
