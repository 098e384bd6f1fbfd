/*
 * Names the SharedPreferences entries for the device fingerprint and installation ID, which are
 * stored as strings through the base class.
 */
package com.telviren.mobile.android.telviren.preferences

import android.content.SharedPreferences

class FraudPreferences (
    preferences: SharedPreferences
) : Preferences<FraudPreferences.Key>(preferences) {

    enum class Key(val preferenceName: String) : Preferences.Key {

        DEVICE_FINGERPRINT(preferenceName = "device_fingerprint"),
        INSTALLATION_ID(preferenceName = "installation_id");

        override val keyName: String
            get() = preferenceName
    }
}
