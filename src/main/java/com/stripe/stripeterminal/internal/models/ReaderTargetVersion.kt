/*
 * Reads the target config, firmware and key profile versions out of a raw string table into an
 * immutable object.
 */
package com.stripe.stripeterminal.internal.models

import java.util.Hashtable

/**
 * The constructor is private, so parseFromRawData is the only way to create an instance.
 */
internal class ReaderTargetVersion private constructor(
    val configVersion: String?,
    val firmwareVersion: String?,
    val keyProfileName: String?
) {
    companion object {
        /**
         * A missing key yields a null field rather than an error; for example, a table holding
         * only firmwareVersion gives null config and key profile values.
         */
        fun parseFromRawData(data: Hashtable<String?, String?>): ReaderTargetVersion {
            return ReaderTargetVersion(
                data[CONFIG_VERSION],
                data[FIRMWARE_VERSION],
                data[KEY_PROFILE_NAME]
            )
        }


        /**
         * The config version is read from the "terminalSettingVersion" key, not from a key named
         * after the property.
         */
        private const val CONFIG_VERSION = "terminalSettingVersion"
        private const val FIRMWARE_VERSION = "firmwareVersion"
        private const val KEY_PROFILE_NAME = "keyProfileName"
    }
}
