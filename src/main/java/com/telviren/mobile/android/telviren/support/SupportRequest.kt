/*
 * Holds one support request as plain values: its category, an email address and the body text.
 */
package com.telviren.mobile.android.telviren.support

data class SupportRequest(
    val category: SupportRequestCategory,
    val email: String,
    val body: String
)
