package com.stripe.core.hardware.status

/**
 * A base class for all exceptions relating to the card reader.
 */
open class ReaderException @JvmOverloads constructor(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
