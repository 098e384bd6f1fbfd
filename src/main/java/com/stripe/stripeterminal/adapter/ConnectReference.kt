/*
 * Wraps a discovery operation as a suspend function value, so each USB device can be handed to the
 * operation's connect step wherever a function is expected.
 */
package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import kotlinx.coroutines.flow.Flow

/**
 * Method reference to the [BbposUsbAdapter.DiscoverUsbReadersOperation.connect] call.
 */
internal class ConnectReference(
    private val operation: BbposUsbAdapter.DiscoverUsbReadersOperation
) : suspend (UsbDevice) -> Flow<UsbDevice> {

    override suspend fun invoke(device: UsbDevice): Flow<UsbDevice> {
        return operation.connect(device)
    }
}
