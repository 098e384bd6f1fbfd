/*
 * Pairs a class-name string with four member-name strings, one constant per getter name.
 */
package com.stripe.stripeterminal.adapter

internal object ContactlessResultMap {
    internal const val className: String = "com.s.i.accounts"
    internal const val getCryptogram: String = "Billing"
    internal const val getEncryptedTrack2: String = "As"
    internal const val getEmvBlob: String = "Build"
    internal const val getOutcome: String = "Dashboard"
}
