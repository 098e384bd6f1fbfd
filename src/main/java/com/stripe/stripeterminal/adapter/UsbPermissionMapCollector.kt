package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit [UsbDevice] instances to the collector after checking the USB
 * permission for them.
 */
internal class UsbPermissionMapCollector(
    private val collector: FlowCollector<UsbDevice>,
    private val operation: BbposUsbAdapter.DiscoverUsbReadersOperation
) : FlowCollector<UsbDevice> {

    override suspend fun emit(device: UsbDevice) {
        // Emits the value returned by checkUsbPermission rather than the incoming device, and only
        // once that check has returned.
        collector.emit(operation.checkUsbPermission(device))
    }
}
