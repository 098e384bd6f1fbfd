package com.stripe.stripeterminal.adapter

import com.stripe.stripeterminal.external.models.Reader
import kotlinx.coroutines.CoroutineScope

/**
 * Notify the listener's onUpdateDiscoveredReaders with the given [returnList],
 * reporting any exception to the [adapter] as an unexpected failure.
 */
internal class ReadersUpdateNotifier(
    private val operation: BbposUsbAdapter.DiscoverUsbReadersOperation,
    private val returnList: List<Reader>,
    private val adapter: BbposUsbAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An Exception thrown by the listener goes to onUnexpectedFailure rather than propagating
        // out of this call; Errors are not caught.
        try {
            operation.listener.onUpdateDiscoveredReaders(returnList)
        } catch (e: Exception) {
            adapter.onUnexpectedFailure(e)
        }
    }
}
