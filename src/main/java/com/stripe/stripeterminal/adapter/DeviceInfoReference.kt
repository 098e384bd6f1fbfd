/*
 * Wraps the operation's device-info lookup as a suspend function value, turning one USB device
 * into a flow of that device paired with its reader info.
 */
package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.status.ReaderInfo
import kotlinx.coroutines.flow.Flow

/**
 * Method reference to the [BbposUsbAdapter.DiscoverUsbReadersOperation.getDeviceInfo] call.
 */
internal class DeviceInfoReference(
    private val operation: BbposUsbAdapter.DiscoverUsbReadersOperation
) : suspend (UsbDevice) -> Flow<Pair<UsbDevice, ReaderInfo>> {

    override suspend fun invoke(device: UsbDevice): Flow<Pair<UsbDevice, ReaderInfo>> {
        return operation.getDeviceInfo(device)
    }
}
