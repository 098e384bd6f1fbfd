/*
 * Distinguishes a payment method nonce from a token nonce.
 */
package com.telviren.mobile.android.telviren.payments

enum class NonceType {
    PAYMENT_METHOD,
    TOKEN
}
