/*
 * Connects a USB reader as a channel producer. It listens for the reader-connected event and asks
 * the device controller to start USB on the device's name. On the first event, it emits that
 * device once and closes the channel.
 */
package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.Reader
import io.reactivex.internal.functions.Functions
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

private fun ProducerScope<UsbDevice>.onReaderConnected(
    usbDevice: UsbDevice,
    ignored: Reader
) {
    trySendBlocking(usbDevice)
    close()
}

private suspend fun ProducerScope<UsbDevice>.connectUsbReader(
    operation: BbposUsbAdapter,
    usbDevice: UsbDevice
) {
    val observable = operation.readerStatusListener.readerConnectObservable
    // subscribe to the reader connected event
    val connectSubscription = observable.subscribe(
        { reader ->
            onReaderConnected(usbDevice, reader)
        },
        Functions.ON_ERROR_MISSING
    )

    // start device controller to connect
    operation.deviceController.startUsbWithDeviceName(usbDevice.deviceName)

    // Suspends until the channel closes, either from the first connect event or from cancellation,
    // and only then disposes the subscription.
    awaitClose { connectSubscription.dispose() }
}
