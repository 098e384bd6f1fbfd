/*
 * Decides whether a feature flag is on by checking sources in a fixed order. With debugging on, a
 * locally stored boolean wins. Otherwise the remote flag map decides. Without a remote map, the
 * flag is off. The remote map sits in the companion object, so every instance shares it, and it
 * must be loaded through setRemoteFlags before remote values count.
 */
package com.telviren.mobile.android.telviren.preferences

import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telviren.mobile.android.telviren.configurations.DebugConfiguration
import com.telviren.mobile.android.telviren.featureflags.FeatureFlag
import java.io.StringReader

class FeatureFlagPreferences<FF : Preferences.Key> (
    preferences: SharedPreferences,
    val debugConfiguration: DebugConfiguration
) : Preferences<FF>(preferences) {

    fun isEnabled(featureFlag: FeatureFlag): Boolean {
        val flagKey = featureFlag.keyName

        if (debugConfiguration == DebugConfiguration.ON) {
            if (sharedPreferences.contains(flagKey)) {
                // The default false is never used here, because contains was checked first.
                val localOverride: Boolean = sharedPreferences.getBoolean(flagKey, false)
                return localOverride
            }
        }

        /* Remote is enabled if present, otherwise defaults to enabled */
        val remoteIndicatesEnabled: Boolean? = remoteFlags?.let { it[flagKey] ?: true }
        remoteIndicatesEnabled?.let { remoteIndicatesEnabledNonOptional ->
            return remoteIndicatesEnabledNonOptional
        }

        /* Defaults to false */
        return false
    }

    companion object {

        private var remoteFlags: Map<String, Boolean>? = null

        fun setRemoteFlags(remoteFlagsBase64Encoded: String?) {

            // After one successful load, later calls are ignored. A null argument leaves the state
            // unchanged.
            if (remoteFlags != null || remoteFlagsBase64Encoded == null) return

            // If decoding or parsing throws, the map stays null, so a later call can try again.
            remoteFlags = try {
                // 1) decode Base64 to bytes
                val jsonBytes = Base64.decode(
                    remoteFlagsBase64Encoded,
                    Base64.DEFAULT
                )

                 //2) convert bytes to string
                val jsonString = String(jsonBytes, Charsets.UTF_8)

                 //3) parse the JSON into a Map<String, Boolean>
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the generic argument types, so Gson
                // produces a map from String to Boolean.
                val type = object : TypeToken<HashMap<String, Boolean>>() {}.type

                gson.fromJson(StringReader(jsonString), type)
            } catch (e: Exception) {
                /* Silent failure to decode results in default values */
                null
            }
        }
    }
}
