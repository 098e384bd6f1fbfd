/*
 * Holds a single constant that names a class as a string.
 */
package com.stripe.stripeterminal.adapter

internal object ContactlessOutcomeMap {
    internal const val className: String = "com.s.i.Stripe"
}
