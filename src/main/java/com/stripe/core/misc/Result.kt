/*
 * Carries either a success value or a failure value as a single type.
 */
package com.stripe.core.misc

internal sealed class Result<out S, out F> {
    data class Success<S>(val value: S) : Result<S, Nothing>()
    data class Failure<F>(val value: F) : Result<Nothing, F>()
}
