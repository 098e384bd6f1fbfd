/*
 * Receives the ShareMedium for a share; as a fun interface it can be written as a lambda.
 */
package com.telviren.mobile.android.telviren.sharing

fun interface ShareCallback {
    fun onShare(medium: ShareMedium)
}
