package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.Reader.UsbReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map the given flow of [UsbReader] instances to the underlying [UsbDevice] members.
 */
internal class UsbReaderDeviceFlow(
    private val upstream: Flow<UsbReader>
) : Flow<UsbDevice> {

    override suspend fun collect(collector: FlowCollector<UsbDevice>) {
        // Does nothing until collected; each collect subscribes to upstream again and drops
        // readers without a device.
        upstream.collect(UsbReaderDeviceCollector(collector))
    }
}
