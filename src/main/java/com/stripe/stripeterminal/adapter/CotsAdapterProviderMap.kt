/*
 * Maps a class name and its provideCotsAdapter member to strings.
 */
package com.stripe.stripeterminal.adapter

internal object CotsAdapterProviderMap {
    internal const val className: String = "com.s.i.a"
    internal const val provideCotsAdapter: String = "Build"
}
