/*
 * Wraps the operation's disconnect step as a suspend function value that takes a device paired
 * with its reader info and returns a flow of the same pair type.
 */
package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.status.ReaderInfo
import kotlinx.coroutines.flow.Flow

/**
 * Method reference to the [BbposUsbAdapter.DiscoverUsbReadersOperation.disconnect] call.
 */
internal class DisconnectReference(
    private val operation: BbposUsbAdapter.DiscoverUsbReadersOperation
) : suspend (Pair<UsbDevice, ReaderInfo>) -> Flow<Pair<UsbDevice, ReaderInfo>> {

    override suspend fun invoke(
        pair: Pair<UsbDevice, ReaderInfo>
    ): Flow<Pair<UsbDevice, ReaderInfo>> {
        return operation.disconnect(pair)
    }
}
