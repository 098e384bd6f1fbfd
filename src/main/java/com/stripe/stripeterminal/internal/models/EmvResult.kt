/*
 * Pairs each of the two outcomes with a fixed TLV hex string.
 */
package com.stripe.stripeterminal.internal.models

internal enum class EmvResult(val tlv: String) {
    APPROVAL("8A023030"),
    DECLINE("8A025A33")
}
