/*
 * Unwraps each emitted USB reader to its Android USB device and forwards that device downstream,
 * skipping any reader whose device is null.
 */
package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.Reader.UsbReader
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect and filter only non-null underlying [UsbDevice] instances.
 */
internal class UsbReaderDeviceCollector(
    private val collector: FlowCollector<UsbDevice>
) : FlowCollector<UsbReader> {

    override suspend fun emit(usbReader: UsbReader) {
        // A reader with a null device is dropped, and nothing is emitted for it.
        usbReader.device?.also { device ->
            collector.emit(device)
        }
    }
}
