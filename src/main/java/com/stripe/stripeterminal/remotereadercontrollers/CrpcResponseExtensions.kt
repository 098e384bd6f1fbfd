/*
 * Turns a possibly null CrpcResponse into its payload or a thrown TerminalException, so callers
 * get either the message or an error code.
 */
package com.stripe.stripeterminal.remotereadercontrollers

import com.squareup.wire.Message
import com.stripe.core.crpcclient.CrpcResponse
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode

/**
 * An extension for [CrpcResponse] to unwrap a successful response and
 * throw [TerminalException]s for protocol-level communication errors
 */
object CrpcResponseExtensions {
    /**
     * Declared on a nullable receiver, so a response from a missing client can be unwrapped too.
     * The Success payload is cast to T without a runtime check.
     */
    fun <T : Message<T, *>> CrpcResponse<T>?.withJackrabbitResponse(): T =
        when (this) {
            is CrpcResponse.Success<*> -> response as T
            is CrpcResponse.ApplicationError -> throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                message
            )
            is CrpcResponse.RpcError ->
                if (isRetryable) {
                    // Only retryable RPC errors are reported as a reader communication problem.
                    throw TerminalException(
                        TerminalErrorCode.READER_COMMUNICATION_ERROR,
                        message
                    )
                } else {
                    // Non-retryable RPC errors get the same code as application errors, keeping
                    // the RPC's message.
                    throw TerminalException(
                        TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        message
                    )
                }
            // A null response is read as no reader being connected.
            null -> throw TerminalException(
                TerminalErrorCode.NOT_CONNECTED_TO_READER,
                "No active reader"
            )
        }
}
