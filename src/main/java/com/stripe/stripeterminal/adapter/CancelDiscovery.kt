package com.stripe.stripeterminal.adapter

/**
 * Waits for the discovery job to finish; returns immediately if none exists.
 */
suspend fun cancelDiscovery(
    operation: BbposUsbAdapter.DiscoverUsbReadersOperation
) {
    // get the discovery job
    val discoveryJob = operation.discoveryJob
    // wait for discovery job to complete
    discoveryJob?.join()
}
