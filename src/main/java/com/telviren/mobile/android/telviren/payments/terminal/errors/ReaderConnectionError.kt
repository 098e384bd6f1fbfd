/*
 * Models reader connection failures as a sealed hierarchy that callers can match exhaustively.
 */
package com.telviren.mobile.android.telviren.payments.terminal.errors

sealed class ReaderConnectionError {
    data class UnexpectedDisconnection(
        val unexpectedDisconnectionError: Throwable
    ): ReaderConnectionError()
}
