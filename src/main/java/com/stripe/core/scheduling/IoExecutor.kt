package com.stripe.core.scheduling

import android.util.Log

import java.io.IOException

import kotlinx.coroutines.delay

/**
 * Executor that contains functionality to retry operations with varying {@link RetryScheme}
 */
internal class IoExecutor {

    companion object {
        val TAG = "IoExecutor"

        /**
         * Calculate the next delay, based on the RetryScheme
         */
        fun calculateNextRetryDelay(
            retryScheme: RetryScheme,
            maxDelay: Long,
            currentDelay: Long,
            factor: Long
        ): Long {
            return when (retryScheme) {
                RetryScheme.CONSTANT -> currentDelay
                RetryScheme.LINEAR -> (currentDelay + factor).coerceAtMost(maxDelay)
                // With 250 ms and factor 2, waits go 250, 500, 1000 until capped.
                RetryScheme.EXPONENTIAL -> (currentDelay * factor).coerceAtMost(maxDelay)
            }
        }

        /**
         * Tries a block in a suspend function, with a backoff and retries specified by
         * the params
         *
         * @param initialDelayMs The initial time to wait after an attempted execution before retrying
         * @param factor Factor to get from one retry delay to the next; by default EXPONENTIAL
         * doubles the delay, LINEAR adds 250 and CONSTANT keeps it unchanged
         * @param retryIf An optional lambda to verify the result and retry if a criteria is not met
         */
        suspend fun <T> tryWithBackoff(
            retryScheme: RetryScheme = RetryScheme.CONSTANT,
            retryAttempts: Int = 10,
            initialDelayMs: Long = 250,
            maxDelayMs: Long = Long.MAX_VALUE,
            factor: Long = when (retryScheme) {
                RetryScheme.CONSTANT -> 0
                RetryScheme.LINEAR -> 250
                RetryScheme.EXPONENTIAL -> 2
            },
            retryIf: (T) -> T = { it },
            block: () -> T
        ): T {
            var currentDelay = initialDelayMs
            // Only retryAttempts - 1 attempts are guarded here. The last one runs below, so a
            // retryAttempts of 1 or less means a single call.
            repeat(retryAttempts - 1) {
                try {
                    val result = block()
                    val validated = retryIf(result)
                    // A null from retryIf means retry. With the default lambda, a null result from
                    // block is retried too.
                    if (validated != null) {
                        return validated
                    }
                    // Result had error - init exception and default to retry
                    throw IOException("Result validation failed")
                } catch (e: Exception) {
                    Log.w(TAG, e)
                }
                delay(currentDelay)
                // The first wait is always initialDelayMs uncapped. maxDelayMs applies from the
                // second wait on.
                currentDelay = calculateNextRetryDelay(retryScheme, maxDelayMs, currentDelay, factor)
            }
            // The last attempt's exception reaches the caller, and its result skips retryIf, so it
            // may be null.
            return block()
        }
    }

    /**
     * Enum of possible retry schemes.
     */
    enum class RetryScheme {
        CONSTANT,
        LINEAR,
        EXPONENTIAL
    }
}
