/*
 * Cancels a coroutine scope when the discovery operation reports itself cancelled, and works as a
 * per-device check that can be passed as a suspend function.
 */
package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Cancel the informed [CoroutineScope] if the operation has been cancelled.
 */
internal class DeviceInfoCancelCheck(
    private val operation: BbposUsbAdapter.DiscoverUsbReadersOperation,
    private val scope: CoroutineScope
) : suspend (UsbDevice) -> Unit {

    override suspend fun invoke(device: UsbDevice) {
        // The flag is read on each call, so the scope is cancelled only when a device passes
        // through after cancellation.
        if (operation.isCancelled) {
            scope.cancel()
        }
    }
}
