/*
 * Turns a reader tamper error message into a typed exception. It pulls the tamper mode number out
 * of the text and picks a subclass from it, and each subclass keeps the full message plus that
 * mode as its code.
 */
package com.stripe.core.hardware.status

sealed class BbposTamper(message: String) : ReaderException(message) {
    /**
     * Tamper mode text taken from the message, or empty when the message has no tamper pattern.
     */
    abstract val code: String

    data class KeyIntegrityCheck(
        override val message: String,
        override val code: String
    ) : BbposTamper(message)

    data class ConfigIntegrityCheck(
        override val message: String,
        override val code: String
    ) : BbposTamper(message)

    data class FirmwareIntegrityCheck(
        override val message: String,
        override val code: String
    ) : BbposTamper(message)

    data class UnrecoverableTamper(
        override val message: String,
        override val code: String
    ) : BbposTamper(message)

    data class Unknown(
        override val message: String,
        override val code: String
    ) : BbposTamper(message)

    companion object {
        fun fromErrorMessage(errorMessage: String): BbposTamper {
            // find matches anywhere in the message; with no match the result is Unknown with an
            // empty code.
            val match = TAMPER_REGEX.find(errorMessage) ?: return Unknown(errorMessage, "")
            val numbers = match.groupValues

            // Group 1 is the tamper mode, compared as exact text. "Tamper Mode : 03, ..." gives
            // ConfigIntegrityCheck with code 03, while "3" or "null" gives Unknown.
            return when (match.groupValues[1]) {
                "02" -> KeyIntegrityCheck(errorMessage, numbers[1])
                "03", "05", "07" -> ConfigIntegrityCheck(errorMessage, numbers[1])
                "04" -> FirmwareIntegrityCheck(errorMessage, numbers[1])
                "80" -> UnrecoverableTamper(errorMessage, numbers[1])
                else -> Unknown(errorMessage, numbers[1])
            }
        }

        private val TAMPER_REGEX = Regex("Tamper Mode : (null|[0-9]+), Tamper Status : (null|[0-9]+), Tamper Time : (null|[0-9]+)")
    }
}
