/*
 * Disconnects a USB reader as a channel producer. It removes the adapter's usual disconnect
 * handler, listens for the disconnect event and stops USB. On that event, it emits the device with
 * its reader info once and closes the channel, which restores the handler.
 */
package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.status.DisconnectCause
import com.stripe.core.hardware.status.ReaderInfo
import io.reactivex.internal.functions.Functions
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

private fun ProducerScope<Pair<UsbDevice, ReaderInfo>>.onReaderDisconnected(
    usbDeviceWithDeviceInfo: Pair<UsbDevice, ReaderInfo>,
    ignored: DisconnectCause
) {
    trySendBlocking(usbDeviceWithDeviceInfo)
    close()
}

private suspend fun ProducerScope<Pair<UsbDevice, ReaderInfo>>.disconnectUsbReader(
    operation: BbposUsbAdapter,
    usbDeviceWithDeviceInfo: Pair<UsbDevice, ReaderInfo>
) {
    // the regular disconnect handler stays removed until this channel closes
    operation.removeReaderDisconnectHandler()

    val observable = operation.readerStatusListener.readerDisconnectObservable
    // subscribe to the reader disconnected event
    val subscription = observable.subscribe(
        { cause ->
            onReaderDisconnected(usbDeviceWithDeviceInfo, cause)
        },
        Functions.ON_ERROR_MISSING
    )

    // stop the USB connection
    operation.deviceController.stopUsb()

    // This block runs on close and on cancellation alike, so the usual disconnect handler is
    // registered again even if no disconnect event ever arrives.
    awaitClose {
        subscription.dispose()
        operation.registerReaderDisconnectHandler()
    }
}
