/*
 * Turns a list of discovered USB readers into public Reader models. Each device is opened in turn,
 * its reader info is read, and the device is closed. The API is then asked for the locations
 * registered to those serials. If that lookup fails with one of three API error codes, readers are
 * reported with UNKNOWN location status and no reader info. Other failures go to onFailure or
 * onUnexpectedFailure, and nothing is reported. The result is delivered through defaultScope only
 * if the operation was not cancelled.
 */
package com.stripe.stripeterminal.adapter

import com.stripe.core.hardware.Reader
import com.stripe.stripeterminal.external.models.LocationStatus
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.makers.DeviceTypeMaker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.launch

internal class BbposUsbAdapter {
    inner class DiscoverUsbReadersOperation {
        /**
         * The receiver scope is the one passed to requestPermission for each device, while
         * defaultScope is used only for the final notification.
         */
        private suspend inline fun CoroutineScope.onUpdateDiscoveredReaders(
            usbReaders: List<Reader.UsbReader>,
            defaultScope: CoroutineScope
        ) {
            // Any exception from the device pipeline or the API call lands in the catch blocks
            // below, so a failure on one reader abandons the whole list.
            val returnList = try {
                // An empty input skips device access and the API call but still notifies, unless
                // cancelled, with an empty list.
                if (usbReaders.isEmpty()) {
                    emptyList()
                } else {
                    // Each element ends up as a pair of the USB device and the reader info read from it.
                    val usbDevicesWithDeviceInfo = usbReaders.asFlow()
                        .cancellable()
                        .mapNotNull { usbReader -> usbReader.device }
                        .onEach { usbDevice -> requestPermission(usbDevice, this@onUpdateDiscoveredReaders) }
                        .map { usbDevice -> openDevice(usbDevice) }
                        .flatMapConcat { device -> awaitDeviceReady(device) }
                        .flatMapConcat { device -> readDeviceInfo(device) }
                        .flatMapConcat { deviceWithInfo -> closeDevice(deviceWithInfo) }
                        .toCollection(ArrayList())
                    LOGGER.d("readersWithDeviceInfo = $usbDevicesWithDeviceInfo")

                    // Readers without a serial are left out of the request, and one request covers
                    // all readers.
                    val locations = apiClient.discoverLocations(
                        usbDevicesWithDeviceInfo.mapNotNull { (_, readerInfo) -> readerInfo.serial }.toList(),
                        connectionTokenManager.token
                    )

                    // A reader takes the location of the first API reader whose serial numbers
                    // contain its serial. For example, a serial found in no entry gives a null
                    // location and NOT_SET.
                    usbDevicesWithDeviceInfo.map { (usbDevice, readerInfo) ->
                        val location = locations.readers
                            ?.find { reader -> reader.serialNumbers?.contains(readerInfo.serial) == true }
                            ?.location

                        com.stripe.stripeterminal.external.models.Reader(
                            deviceType = DeviceTypeMaker.fromSerial(readerInfo.serial!!),
                            location = location,
                            locationStatus = if (location == null) LocationStatus.NOT_SET else LocationStatus.SET,
                            readerInfo = readerInfo,
                            usbDevice = usbDevice,
                        )
                    }
                }
            } catch (e: TerminalException) {
                // When the location lookup fails at the API, the readers are still reported with an unknown location.
                if (e.errorCode == TerminalException.TerminalErrorCode.STRIPE_API_ERROR ||
                    e.errorCode == TerminalException.TerminalErrorCode.STRIPE_API_CONNECTION_ERROR ||
                    e.errorCode == TerminalException.TerminalErrorCode.STRIPE_API_RESPONSE_DECODING_ERROR
                ) {
                    // This list is built from the original usbReaders, so entries whose device is
                    // null are kept here, unlike the success path, where mapNotNull drops them.
                    usbReaders.map { usbReader ->
                        com.stripe.stripeterminal.external.models.Reader(
                            deviceType = DeviceTypeMaker.fromUsbReader(usbReader),
                            locationStatus = LocationStatus.UNKNOWN,
                            usbDevice = usbReader.device,
                        )
                    }
                } else {
                    // Any other error code is handed to onFailure, and no readers are reported.
                    onFailure(e)
                    return
                }
            } catch (e: Exception) {
                onUnexpectedFailure(e)
                return
            }

            // Cancellation is checked only after all device and API work is done, so a cancelled
            // discovery reports nothing.
            if (!isCancelled()) {
                defaultScope.launch {
                    notifyDiscoveredReaders(returnList)
                }
            }
        }
    }
}
