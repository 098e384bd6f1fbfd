// Stand-in for FingerprintJS Android (not served): the parts the app calls. The device id is
// derived from the platform's ANDROID_ID, with no other signals.
package com.fingerprintjs.android.fingerprint

import android.content.Context
import android.provider.Settings
import java.util.UUID

class Configuration {
    override fun equals(other: Any?) = other is Configuration
    override fun hashCode() = 0
}

class DeviceIdResult(val deviceId: String)

interface Fingerprinter {
    fun getDeviceId(listener: (DeviceIdResult) -> Unit)
}

class FingerprinterImpl(private val context: Context) : Fingerprinter {
    override fun getDeviceId(listener: (DeviceIdResult) -> Unit) {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        listener(DeviceIdResult(UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()))
    }
}

object FingerprinterFactory {
    @JvmStatic
    fun create(context: Context, configuration: Configuration): FingerprinterImpl = FingerprinterImpl(context)
}
