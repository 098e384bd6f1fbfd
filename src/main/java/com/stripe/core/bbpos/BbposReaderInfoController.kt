/*
 * requestReaderInfo logs the call and forwards it to the device controller's getDeviceInfo,
 * returning nothing itself.
 */
package com.stripe.core.bbpos

import android.util.Log
import com.stripe.core.hardware.ReaderInfoController

class BbposReaderInfoController(
    private val deviceController: BbposDeviceController
) : ReaderInfoController {

    companion object {
        private const val TAG = "BbposReaderInfoController"
    }

    override fun requestReaderInfo() {
        Log.i(TAG, "requestReaderInfo")
        deviceController.getDeviceInfo()
    }
}
