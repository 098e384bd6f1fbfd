/*
 * Maps a class name and five operation names to strings. collectPaymentMethod and activateReader
 * share one value, as do setLogger and disconnectReader.
 */
package com.stripe.stripeterminal.adapter

internal object CotsAdapterMap {
    internal const val className: String = "com.s.i.accessories"
    internal const val discoverReaders: String = "Billing"
    internal const val collectPaymentMethod: String = "Build"
    internal const val activateReader: String = "Build"
    internal const val setLogger: String = "Connect"
    internal const val disconnectReader: String = "Connect"
}
