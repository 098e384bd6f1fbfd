/*
 * Fetches reader info for a USB device as a channel producer. It subscribes to reader-info events,
 * then asks the device controller for device info. It emits the first info it receives, paired
 * with the device, and closes the channel.
 */
package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.status.ReaderInfo
import io.reactivex.internal.functions.Functions
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

private fun ProducerScope<Pair<UsbDevice, ReaderInfo>>.onReaderInfo(
    usbDevice: UsbDevice,
    readerInfo: ReaderInfo
) {
    trySendBlocking(Pair(usbDevice, readerInfo))
    // Closing right after the first send ends the awaitClose below, so later info events are not
    // emitted.
    close()
}

private suspend fun ProducerScope<Pair<UsbDevice, ReaderInfo>>.fetchDeviceInfo(
    operation: BbposUsbAdapter,
    usbDevice: UsbDevice
) {
    val observable = operation.readerStatusListener.readerInfoObservable

    val subscription = observable.subscribe(
        { readerInfo ->
            onReaderInfo(usbDevice, readerInfo)
        },
        Functions.ON_ERROR_MISSING
    )

    // get the device info
    operation.deviceController.getDeviceInfo()

    awaitClose { subscription.dispose() }
}
