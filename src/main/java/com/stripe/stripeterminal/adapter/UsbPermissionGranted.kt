/*
 * Wraps a continuation as a callback that resumes it with the granted USB device, the suspended
 * caller's result.
 */
package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class UsbPermissionGranted(private val continuation: Continuation<UsbDevice>) :
    (UsbDevice) -> Unit {
    override fun invoke(usbDevice: UsbDevice) = continuation.resume(usbDevice)
}
