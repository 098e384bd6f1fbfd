/*
 * Keeps two identifiers in fraud preferences: a device fingerprint and an installation id.
 * configure asks the Fingerprinter for a fingerprint only when none is stored. It copies the
 * installation id from authentication preferences when one exists there, and otherwise generates
 * an uppercase random UUID only if none is stored yet. The two getters read the stored values and
 * may return null.
 */
package com.telviren.mobile.android.telviren.fraud

import android.content.Context
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.telviren.mobile.android.telviren.preferences.AuthenticationPreferences
import com.telviren.mobile.android.telviren.preferences.FraudPreferences
import java.util.UUID

class DeviceManager(
    val context: Context,
    val fraudPreferences: FraudPreferences,
    val authenticationPreferences: AuthenticationPreferences,
    val fingerprinter: Fingerprinter
) {

    fun configure() {
        if (getDeviceFingerprint().isNullOrEmpty()) {
            // The fingerprint is stored inside the callback rather than by configure itself.
            fingerprinter.getDeviceId {
                fraudPreferences.setValue(FraudPreferences.Key.DEVICE_FINGERPRINT, it.deviceId)
            }
        }
        val existingAuthenticatedInstallationId =
            authenticationPreferences.getValue(AuthenticationPreferences.Key.INSTALLATION_ID)
        // An authenticated installation id always overwrites the fraud copy, so both stores then
        // hold the same id.
        if (!existingAuthenticatedInstallationId.isNullOrEmpty()) {
            fraudPreferences.setValue(
                FraudPreferences.Key.INSTALLATION_ID,
                existingAuthenticatedInstallationId
            )
        } else if (getInstallationId().isNullOrEmpty()) {
            // A random UUID here becomes 36 uppercase characters, hex digits split by four
            // hyphens.
            val installationId = UUID.randomUUID().toString()
                .uppercase()
            fraudPreferences.setValue(FraudPreferences.Key.INSTALLATION_ID, installationId)
        }
    }

    fun getDeviceFingerprint(): String? =
        fraudPreferences.getValue(FraudPreferences.Key.DEVICE_FINGERPRINT)

    fun getInstallationId(): String? =
        fraudPreferences.getValue(FraudPreferences.Key.INSTALLATION_ID)

}
