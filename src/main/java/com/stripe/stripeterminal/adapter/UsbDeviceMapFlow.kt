package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map the given flow of [UsbDevice] instances through the USB permission check.
 */
internal class UsbDeviceMapFlow(
    private val upstream: Flow<UsbDevice>,
    private val operation: BbposUsbAdapter.DiscoverUsbReadersOperation
) : Flow<UsbDevice> {

    override suspend fun collect(collector: FlowCollector<UsbDevice>) {
        // Every collect call collects upstream again, wrapping the collector so each device passes
        // through checkUsbPermission first.
        upstream.collect(UsbPermissionMapCollector(collector, operation))
    }
}
