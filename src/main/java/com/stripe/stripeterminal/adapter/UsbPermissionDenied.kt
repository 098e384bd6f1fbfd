/*
 * Wraps a continuation as a no-argument callback. When invoked, the callback resumes the
 * continuation with a TerminalException carrying USB_PERMISSION_DENIED, so the suspended caller
 * throws instead of getting a device.
 */
package com.stripe.stripeterminal.adapter

import android.hardware.usb.UsbDevice
import com.stripe.stripeterminal.external.models.TerminalException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

private class UsbPermissionDenied(private val continuation: Continuation<UsbDevice>) :
    () -> Unit {
    override fun invoke() = continuation.resumeWithException(
        TerminalException(
            TerminalException.TerminalErrorCode.USB_PERMISSION_DENIED,
            "You must grant Terminal SDK permission to connect to USB reader."
        )
    )
}
