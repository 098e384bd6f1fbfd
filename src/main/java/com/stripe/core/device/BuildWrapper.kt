/*
 * Exposes android.os.Build values as instance properties, so callers read build details through an
 * object instead of static fields, choosing the field that each API level supports.
 */
package com.stripe.core.device

import android.annotation.SuppressLint
import android.os.Build

/**
 * Provides information about the current build
 */
class BuildWrapper {
    val baseOs: String
        get() {
            // BASE_OS exists only from API 23, so older devices get an empty string.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Build.VERSION.BASE_OS
            } else ""
        }
    val serial: String
        @SuppressLint("MissingPermission", "HardwareIds")
        get() {
            // From API 26 the serial is read through getSerial().
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Build.getSerial()
            } else {
                Build.SERIAL
            }
        }
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
    val osType: String
        get() = Build.TYPE
    val manufacturer: String
        get() = Build.MANUFACTURER
    val hardware: String
        get() = Build.HARDWARE
}
